/*
 * Shows an incoming call screen built from a JSON-encoded IncomingData in the arguments, with the
 * inviter's name, room id and avatar. Confirm, cancel and back press each hand the call to
 * IncomingViewModel as an accept or a reject. The fragment observes answerCallback. Each emission
 * pops this screen if it is still the current destination. A non-null Room is also passed to the
 * activity-scoped MainViewModel, and the meeting destination opens.
 */
package io.agora.avc.app.calling

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.evdedex.valoran.bean.IncomingData
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import io.agora.avc.utils.StatusBarUtils
import io.agora.avc.R
import io.agora.avc.app.master.MainViewModel
import io.agora.avc.bo.Room
import io.agora.avc.databinding.FragmentIncomingBinding
import io.agora.frame.base.NovelFragment
import io.agora.logger.Logger

class IncomingFragment : NovelFragment<IncomingViewModel, FragmentIncomingBinding>() {

    companion object {
        const val KEY_DATA = "data"
        private const val TAG = "[UI][Incoming]"
    }

    /**
     * Decoded in initialize from the arguments. While it is null, the buttons and back press send
     * nothing to the view model.
     */
    private var incomingCall: IncomingData? = null

    /**
     * Scoped to the activity's ViewModelStore, so the join request set here outlives this fragment
     * and is shared with other fragments of the same activity.
     */
    private val mainViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, MainViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_incoming
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 切换为竖排
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity?.let { StatusBarUtils.setLightStatusBar(it, false) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun allocObserver() {
        mViewModel?.run {
            // A null emission, from a reject or a failed answer, only closes this screen; a Room
            // also opens the meeting.
            answerCallback?.observe(this@IncomingFragment, Observer {
                handleRoomResult(this@IncomingFragment, it)
            })
        }
    }


    override fun initialize(savedInstanceState: Bundle?) {
        // The chained also blocks run in order: decode, then bind the views, then attach the
        // listeners, so the listeners act on the decoded call.
        arguments?.getString(KEY_DATA).also {
            Logger.i(TAG, "show incoming call:${it}")
            incomingCall = GsonUtils.fromJson(it, IncomingData::class.java)
        }.also {
            mBinding.tvName.text = incomingCall?.inviterName
            mBinding.tvContent.text =
                getString(R.string.invite_in_avc, "", "\n${incomingCall?.rid}")

            // The same avatar is loaded twice: center-cropped as the background with a dark
            // placeholder, and circle-cropped as the profile photo.
            Glide.with(this)
                .load(incomingCall?.inviterAvatar)
                .transform(CenterCrop())
                .placeholder(R.color.black_800)
                .into(mBinding.ivBg)

            Glide.with(this)
                .load(incomingCall?.inviterAvatar)
                .circleCrop().into(mBinding.ivPhoto)
        }.also {
            mBinding.btnCancel.setOnClickListener { onRejectClicked(this, it) }
            mBinding.btnConfirm.setOnClickListener { onAnswerClicked(this, it) }
        }
    }

    /**
     * Leaving with back counts as a rejection, which is sent before the default back handling
     * runs.
     */
    override fun onBackPressed() {
        incomingCall?.run {
            mViewModel?.rejectCall(this)
        }
        super.onBackPressed()
    }

    private fun handleRoomResult(fragment: IncomingFragment, room: Room?) {
        fragment.findNavController().also {
            // Pops only when the incoming screen is still on top, so a repeated emission after
            // navigating away does not pop an unrelated destination.
            if (it.currentDestination?.id == R.id.incoming) {
                it.navigateUp()
            }
        }.also {
            // The join request is published before navigating, so it is already set when the
            // meeting destination starts.
            room?.run {
                fragment.mainViewModel.joinRoomRequests.value = this
                it.navigate(R.id.meeting)
            }
        }
    }

    private fun onRejectClicked(fragment: IncomingFragment, view: View) {
        fragment.incomingCall?.run {
            fragment.mViewModel?.rejectCall(this)
        }
    }


    private fun onAnswerClicked(fragment: IncomingFragment, view: View) {
        fragment.incomingCall?.run {
            fragment.mViewModel?.acceptCall(this)
        }
    }
}
