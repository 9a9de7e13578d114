/*
 * Shows a bottom sheet where the user gives a star rating, optional tags and a comment of at most
 * 100 characters, then passes them to CallRatingViewModel. Chips arrive through chipDataEvent, and
 * the rating bar and text watcher both update the submit button. Submission can start from the
 * button or from MainViewModel.submitEvent, and both paths end in submitRating, which checks the
 * input again, sends it and closes the sheet.
 */
package io.agora.avc.app.rating.call

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RatingBar
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.agora.avc.R
import io.agora.avc.app.master.MainViewModel
import io.agora.avc.databinding.FragmentCallRatingBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import io.agora.frame.base.BaseSheetDialogFragment
import io.agora.frame.base.livedata.StatusEvent

/**
 * 打分界面
 */
class CallRatingFragment : BaseSheetDialogFragment<CallRatingViewModel, FragmentCallRatingBinding>() {

    companion object {
        private const val TAG = "[UI][CallRating]"

        // 评分不高于此值时显示标签
        private const val TAG_RATING = 3;

        // 最大输入描述字符数
        private const val MAX_COMMENT_WORDS = 100
    }

    /**
     * Null until chipDataEvent delivers a list; populateChips does nothing while it is null.
     */
    private var chipList: List<Pair<Int, Int>>? = null
    private val mainViewModel: MainViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, MainViewModel::class.java)
    }

    /**
     * On every edit, a comment longer than MAX_COMMENT_WORDS shows an error, and the submit button
     * is checked again against the current rating.
     */
    private val commentTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                if (it.length > MAX_COMMENT_WORDS) {
                    mBinding.tilFeedback.error =
                        getString(R.string.bug_report_comment_words_overflow)
                } else {
                    mBinding.tilFeedback.error = null
                }
            }
            updateSubmitButton(s?.length ?: 0, mBinding.ratingBar.rating)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_call_rating

    override fun allocObserver() {
        mViewModel.statusEvent.observe(this, StatusEvent.StatusObserver { handleStatus(it) })
        mViewModel.chipDataEvent.observe(this) { onChipDataLoaded(it) }
        // The main view model is taken from the activity's store, so a submit request raised
        // outside this sheet reaches it here.
        mainViewModel.submitEvent.observe(this) { onSubmitTriggered(it) }
    }

    override fun initialize(savedInstanceState: Bundle?) {

        // The data argument is JSON for a MosScore; without it mosScore stays null and no rating
        // can be sent.
        arguments?.getString("data")?.let { mViewModel.loadMosScore(it) }

        mBinding.btnSubmit.setOnClickListener { onSubmitClicked(it) }
        mBinding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, _ ->
            onRatingChanged(ratingBar, rating)
        }
        mBinding.clContent.setOnClickListener { hideKeyboard(it) }

        mBinding.edtDescription.addTextChangedListener(commentTextWatcher)
        // Stays disabled until a listener sees a rating above 0 and a comment within the limit.
        mBinding.btnSubmit.isEnabled = false
    }

    override fun onDestroyView() {
        // Detached before the view goes away, so later text events no longer call into this
        // fragment.
        mBinding.edtDescription.removeTextChangedListener(commentTextWatcher)
        super.onDestroyView()
    }

    /**
     * Adds chips only once; a later delivery is ignored when the group already has children.
     */
    private fun populateChips() {
        // 已经添加则不再添加
        if (mBinding.chips.childCount > 0) return

        chipList?.let {
            mBinding.chips.addItems(it)
        }
    }

    private fun updateSubmitButton(length: Int, rating: Float) {
        mBinding.btnSubmit.isEnabled = length <= MAX_COMMENT_WORDS && rating > 0
    }

    private fun updateChipsVisibility(rating: Float) {
        // The rating is truncated before the range check: 3.5 becomes 3 and shows the chips, 4.0
        // hides them, and 0.5 becomes 0 and hides them.
        if (rating.toInt() !in 1..3) {
            mBinding.chips.visibility = View.GONE
        } else {
            mBinding.chips.visibility = View.VISIBLE
        }
    }

    private fun hideKeyboard(v: View) {
        KeyboardUtils.hideSoftInput(v)
    }

    private fun handleStatus(status: Int) {
        if (status == 3) {
            ToastUtils.showShort(R.string.request_failed)
        }
    }

    /**
     * The list is kept for populateChips, and visibility is matched to whatever rating is already
     * set.
     */
    private fun onChipDataLoaded(list: List<Pair<Int, Int>>?) {
        this.chipList = list
        populateChips()
        updateChipsVisibility(mBinding.ratingBar.rating)
    }

    private fun onSubmitTriggered(it: Boolean?) {
        // callOnClick runs the listener even while the button is disabled, so submitRating
        // re-checks the text length and the rating itself.
        mBinding.btnSubmit.callOnClick()
    }

    private fun onSubmitClicked(btn: View) {
        submitRating()
    }

    private fun submitRating() {
        val desc = mBinding.edtDescription.text.toString()
        // Nothing is sent and the sheet stays open when the comment is too long or no stars are
        // set.
        if (desc.length > MAX_COMMENT_WORDS || mBinding.ratingBar.rating <= 0) {
            return
        }
        // Checked tags are sent only for ratings above 0 and up to 3; higher ratings send an empty
        // list even if chips were checked earlier.
        val tags = if (mBinding.ratingBar.rating <= 3 && mBinding.ratingBar.rating > 0) {
            mBinding.chips.getCheckedTags()
        } else {
            mutableListOf()
        }
        mViewModel.submitRating(mBinding.ratingBar.rating, tags, desc)
        // Closes the sheet as soon as the view model call returns.
        findNavController().navigateUp()
    }

    private fun onRatingChanged(ratingBar: RatingBar, rating: Float) {
        updateChipsVisibility(rating)
        updateSubmitButton(mBinding.edtDescription.text?.length ?: 0, rating)
    }

    override fun onStart() {
        super.onStart()

        // 设置点击外部不可消失
        mDialog.setCanceledOnTouchOutside(false)
        // 设置按下返回键是否可以消失
        mDialog.setCancelable(true)

        // With hiding allowed and the collapsed state skipped, the sheet opens fully expanded; a
        // back press can dismiss it but a touch outside cannot.
        mBehavior.isHideable = true
        // 可初始化显示的高度
        mBehavior.getPeekHeight()
        // 设置dialog默认是否跳过折叠状态
        mBehavior.skipCollapsed = true
        // 可以设定默认状态 这里设置的是展示
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
