/*
 * Shows a bottom-sheet dialog for rating audio quality. It parses a MosScore from the "data"
 * argument as JSON, hands it to AudioScoringViewModel, and displays the user list and summary text
 * that the view model publishes. A submit tap, or a refresh request from the activity-wide
 * MainViewModel, sends the checked accuracy chip, the tapped user row and the trimmed description
 * in one submitScore call. The dialog closes once the view model reports the COMPLETED status, and
 * a failed request only shows a toast.
 */
package io.agora.avc.app.audioscoring

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.SimpleAdapter
import androidx.navigation.fragment.NavHostFragment
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.agora.avc.R
import io.agora.avc.app.master.MainViewModel
import io.agora.avc.bo.Accuracy
import io.agora.avc.bo.IssueStatus
import io.agora.avc.bo.MosScore
import io.agora.avc.databinding.FragmentAudioScoringBinding
import io.agora.frame.base.BaseSheetDialogFragment
import io.agora.frame.base.livedata.StatusEvent
import io.agora.logger.Logger

class AudioScoringFragment : BaseSheetDialogFragment<AudioScoringViewModel, FragmentAudioScoringBinding>() {

    /**
     * Taken from the activity's ViewModelStore, so it is shared with other screens of the same
     * activity; when it is null, the refresh observer is never attached.
     */
    private val mainViewModel: MainViewModel? by lazy {
        getViewModel(requireActivity().viewModelStore, MainViewModel::class.java)
    }

    /**
     * -1 means no row has been tapped yet; submitScoring sends it as null.
     */
    private var userListSelectedPosition: Int = -1
    /**
     * Assigned only when "data" parses, so reading it in any other case would throw.
     */
    private lateinit var mosScore: MosScore

    override fun allocObserver() {
        mViewModel.reportResultEvent.observe(this) {
            navigateUpIfCompleted(it)
        }
        mViewModel.localScoreEvent.observe(this) {
            showSummaryText(it)
        }
        mViewModel.userListEvent.observe(this) {
            showUserList(it)
        }
        mViewModel.statusEvent.observe(this, StatusEvent.StatusObserver {
            showRequestFailedToast(it)
        })
        // Any refresh event submits the current form, whatever Boolean it carries.
        mainViewModel?.requestRefreshEvent?.observe(this) {
            onRefreshRequested(it)
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // With no arguments, the dialog leaves and returns before any listener is set. If the
        // "data" key is missing, nothing is parsed and the listeners are still wired.
        if (arguments == null) {
            Logger.e(TAG, "arguments is null, close the fragment ")
            NavHostFragment.findNavController(this).navigateUp()
            return
        } else {
            arguments?.getString("data")?.let { jsonStr ->
                try {
                    mosScore = GsonUtils.fromJson(jsonStr, MosScore::class.java)
                    mViewModel.mosScore = mosScore
                } catch (e: Exception) {
                    Logger.e(TAG, "arguments error, error message:" + e.stackTraceToString())
                    // There is no return here, so after a parse failure the listeners below are
                    // still set while navigation goes up.
                    NavHostFragment.findNavController(this).navigateUp()
                }
            }
        }

        mBinding.submitButton.setOnClickListener {
            onSubmitClicked(it)
        }

        mBinding.userListView.setOnItemClickListener { parent, view, position, id ->
            onUserItemSelected(parent, view, position, id)
        }
    }

    override fun getLayoutId() = R.layout.fragment_audio_scoring

    override fun onStart() {
        super.onStart()
        // Touches outside the sheet do not dismiss it, but the back button still does.
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.setCancelable(true)
        val parentLayout = mBinding.rootLayout
        val layoutParams = parentLayout.layoutParams
        // Height is 84% of the screen height, so 2000 gives (2000 × 0.84).toInt() = 1680.
        layoutParams.height = (ScreenUtils.getScreenHeight().toFloat() * 0.84f).toInt()
        parentLayout.layoutParams = layoutParams
        // Because the sheet is hideable and skips the collapsed state, dragging it down hides it
        // instead of collapsing it. It always opens fully expanded.
        mBehavior.isHideable = true
        mBehavior.skipCollapsed = true
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun navigateUpIfCompleted(integer: Int?) {
        if (integer == IssueStatus.COMPLETED.value) {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    private fun showSummaryText(s: String?) {
        mBinding.scoreText.text = s
    }

    private fun showUserList(list: List<Map<String, *>>) {
        Logger.i(TAG, "user list event: size=${list.size}")
        // Each map's "serialNumber", "uid" and "score" values fill tvSerialNumber, tvNickName and
        // tvScore, in that order.
        mBinding.userListView.adapter = SimpleAdapter(
            requireContext(), list, R.layout.item_audio_scoring_user_list,
            arrayOf("serialNumber", "uid", "score"),
            intArrayOf(R.id.tvSerialNumber, R.id.tvNickName, R.id.tvScore)
        )
    }

    private fun showRequestFailedToast(i: Int) {
        when (i) {
            // status 3 is a failed request
            3 -> {
                ToastUtils.showShort(R.string.request_failed)
            }
        }
    }

    private fun onRefreshRequested(b: Boolean?) {
        submitScoring()
    }

    /**
     * Gives null when none of the three listed chips is checked, so the view model receives no
     * accuracy.
     */
    private fun getSelectedAccuracy() = when (mBinding.accuracyGroup.checkedChipId) {
        R.id.chipAccuracyAccurate -> Accuracy.ACCURACY.value
        R.id.chipAccuracyHigh -> Accuracy.HIGH.value
        R.id.chipAccuracyLow -> Accuracy.LOW.value
        else -> null
    }

    private fun onSubmitClicked(view: View?) {
        submitScoring()
    }

    private fun onUserItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Logger.i(TAG, "selected position of user list: position=$position")
        userListSelectedPosition = position
    }

    /**
     * A description of "   " becomes null, while " noise " is sent untrimmed, because the trim
     * only decides emptiness.
     */
    private fun submitScoring() {
        mViewModel.submitScore(
            getSelectedAccuracy(),
            if (userListSelectedPosition == -1) { null } else { userListSelectedPosition },
            mBinding.descriptionInput.text.toString().let {
                if (StringUtils.isTrimEmpty(it)) { null } else { it }
            }
        )
    }

    companion object {
        private const val TAG = "[UI][AudioScoring]"
    }
}
