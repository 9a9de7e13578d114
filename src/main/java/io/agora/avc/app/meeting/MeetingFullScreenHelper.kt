package io.agora.avc.app.meeting

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.ViewGroup
import com.blankj.utilcode.util.f
import io.agora.avc.databinding.FragmentMeetingBinding
import io.agora.avc.extensions.changeNavigationStatusBarVisibility
import io.agora.logger.Logger

class MeetingFullScreenHelper(
    var activity: Activity?,
    var fragment: MeetingFragment?,
) {
    lateinit var mBinding: FragmentMeetingBinding
    var isFullScreen = false
        set(value) {
            // Setting the same value returns here, so a repeated assignment never restarts the
            // animation.
            if (field == value) {
                return
            }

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
                val currentActivity = activity ?: return
                // When exiting, system bars come back at the start, before the bars slide in.
                if (!isFullScreen) {
                    if (isScreenPortrait()) {
                        f.N(currentActivity, true)
                    }
                    fragment?.changeNavigationStatusBarVisibility(true)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                val currentActivity = activity ?: return
                // When entering, system bars are hidden only after the slide-out finishes.
                if (isFullScreen) {
                    if (isScreenPortrait()) {
                        f.N(currentActivity, false)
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
        // Cancelling a running animator also calls onAnimationEnd, which then sees the
        // already-updated isFullScreen.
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

    fun applyAnimationProgress(value: Float, isScreenPortrait: () -> Boolean) {
        // The animation always runs 0 to 1, and progress follows the new state: 0→1 when entering,
        // 1→0 when exiting. The title offsets use inv(), which is -(n + 1). A 100 px bar plus a 24
        // px status bar gives -125 px at full progress, one pixel past the top edge.
        val progress = if (isFullScreen) value else 1 - value

        // title
        mBinding.titleBar.translationY =
            (mBinding.titleBar.height + (fragment?.getStatusBarHeight() ?: 0)).inv() * progress
        mBinding.titleContent.translationY =
            (mBinding.titleBar.height + (fragment?.getStatusBarHeight() ?: 0)).inv() * progress
        mBinding.titleStartActions.translationY =
            (mBinding.titleBar.height + (fragment?.getStatusBarHeight() ?: 0)).inv() * progress
        mBinding.titleEndActions.translationY =
            (mBinding.titleBar.height + (fragment?.getStatusBarHeight() ?: 0)).inv() * progress
        mBinding.titleOverlay.translationY =
            (mBinding.titleBar.height + (fragment?.getStatusBarHeight() ?: 0)).inv() * progress

        // subtitle
        mBinding.subtitleBar.translationY =
            mBinding.titleBar.height.inv() * progress

        // bottom shortcuts
        mBinding.shortcutBar.translationY =
            mBinding.shortcutBar.height.inv() * progress

        // control panel
        mBinding.bottomBar.translationY =
            (mBinding.bottomBar.height + ((mBinding.bottomBar.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                ?: 0)) * progress
        // The control panel moves down by the bottom bar's height plus its bottom margin, the same
        // offset as bottomBar.
        mBinding.controlPanel.translationY =
            (mBinding.bottomBar.height + ((mBinding.bottomBar.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                ?: 0)) * progress

        // bottomExtraPanel moves only in portrait. In landscape it keeps its last offset.
        if (isScreenPortrait()) {
            mBinding.bottomExtraPanel.translationY =
                (mBinding.bottomBar.height + ((mBinding.bottomBar.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                    ?: 0)) * progress
        }
    }

    fun release() {
        // Callbacks return early once activity is null, and a null fragment makes the status bar
        // height count as 0.
        this.activity = null
        this.fragment = null
    }

    companion object {
        private const val LOG_TAG = "[UI][MeetingFullScreenHelper]"
    }

}
