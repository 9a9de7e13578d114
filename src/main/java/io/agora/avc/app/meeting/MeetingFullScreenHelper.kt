/*
 * Slides the meeting screen's title row, top shadow, status pop and bottom bar off screen and back
 * with one 150 ms animator. Setting isFullScreen restarts the animator, and each frame turns its
 * 0-to-1 value into a progress whose direction follows the new state. System bars reappear at the
 * start of an exit and hide at the end of an entry, the status bar only in portrait. initialize
 * must come first, and after release the bar changes are skipped.
 */
package io.agora.avc.app.meeting

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.ViewGroup
import com.blankj.utilcode.util.BarUtils
import io.agora.avc.databinding.FragmentMeetingBinding
import io.agora.avc.extensions.changeNavigationStatusBarVisibility
import io.agora.logger.Logger

class MeetingFullScreenHelper(
    var activity: Activity?,
    var fragment: MeetingFragment?,
) {
    /**
     * Set only in initialize; applyAnimationProgress reads it, so calling that earlier throws.
     */
    lateinit var mBinding: FragmentMeetingBinding
    var isFullScreen = false
        set(value) {
            // Equal assignments return here, so setting the same value again does not restart the
            // animation.
            if (field == value) {
                return
            }

            // Stored before the animation starts so the listeners and applyAnimationProgress see
            // the new state.
            field = value
            if (value) {
                enterFullScreen()
            } else {
                exitFullScreen()
            }
        }

    private val toggleScreenAnimation by lazy { ValueAnimator.ofFloat(0f, 1f) }

    fun initialize(binding: FragmentMeetingBinding, isScreenPortrait: () -> Boolean) {
        mBinding = binding
        setupToggleAnimation(isScreenPortrait)
    }

    private fun setupToggleAnimation(isScreenPortrait: () -> Boolean) {
        toggleScreenAnimation.duration = 150
        toggleScreenAnimation.addUpdateListener {
            applyAnimationProgress(it.animatedValue as Float, isScreenPortrait)
        }
        toggleScreenAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Null after release, so bar visibility is left alone while view translations
                // still run.
                val currentActivity = activity ?: return
                // On exit the bars come back first, so the views slide back in under visible bars;
                // on entry they hide only once the views are gone.
                if (!isFullScreen) {
                    if (isScreenPortrait()) {
                        BarUtils.setStatusBarVisibility(currentActivity, true)
                    }
                    fragment?.changeNavigationStatusBarVisibility(true)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                val currentActivity = activity ?: return
                if (isFullScreen) {
                    if (isScreenPortrait()) {
                        BarUtils.setStatusBarVisibility(currentActivity, false)
                    }
                    fragment?.changeNavigationStatusBarVisibility(false)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun enterFullScreen() {
        Logger.i(LOG_TAG, "turn full screen")
        // Cancelling a running animator also fires onAnimationEnd, which reads the already updated
        // isFullScreen, then start restarts from 0.
        toggleScreenAnimation.cancel()
        toggleScreenAnimation.start()
    }

    private fun exitFullScreen() {
        Logger.i(LOG_TAG, "turn normal screen")
        toggleScreenAnimation.cancel()
        toggleScreenAnimation.start()
    }

    fun toggleFullScreen() {
        isFullScreen = !isFullScreen
    }

    /**
     * The bottom bar moves down by its height plus bottom margin, so an 80 px bar with a 16 px
     * margin moves 96 px at progress 1.
     */
    fun applyAnimationProgress(value: Float, isScreenPortrait: () -> Boolean) {
        // The animation always runs 0 to 1, and progress follows the new state: 0→1 when entering,
        // 1→0 when exiting. A 100 px bar plus a 24 px status bar gives -124 px at full progress.
        val progress = if (isFullScreen) value else 1 - value

        // title
        // (the title row holds the title, its content and its actions)
        mBinding.llTitle.translationY =
            -(mBinding.llTitle.height + (fragment?.getStatusBarHeight() ?: 0)) * progress
        // Uses the same offset as the title row so the shadow moves with it.
        mBinding.ivTopShadow.translationY =
            -(mBinding.llTitle.height + (fragment?.getStatusBarHeight() ?: 0)) * progress

        // subtitle
        mBinding.statusPop.translationY =
            -mBinding.llTitle.height * progress

        // control panel
        mBinding.bottomBar.translationY =
            (mBinding.bottomBar.height + ((mBinding.bottomBar.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                ?: 0)) * progress
    }

    /**
     * Clears the activity and fragment references; mBinding is kept, so later frames still move
     * the views.
     */
    fun release() {
        this.activity = null
        this.fragment = null
    }

    companion object {
        private const val LOG_TAG = "[UI][MeetingFullScreenHelper]"
    }

}
