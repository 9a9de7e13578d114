/*
 * Decides when and with what aspect ratio the host activity enters Android picture-in-picture
 * mode, and keeps that ratio updated while the window is shown. onUserLeaveHint starts entry,
 * which goes ahead only on API 26+ devices that DeviceInfo reports as supporting it. The ratio
 * comes from the main-screen user given by the Callback: the chosen resolution option for the
 * local user, or the remote video stats otherwise, clamped between 1:2 and 2:1.
 * isInPictureInPictureMode is set on entry and by onPictureInPictureModeChanged, and it gates
 * changeAspectRatioInPicMode.
 */
package io.agora.avc.widget.helper

import android.app.Activity
import android.app.PictureInPictureParams
import android.os.Build
import android.util.Rational
import android.view.Surface
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import com.blankj.utilcode.util.ScreenUtils
import io.agora.avc.bean.VideoStats
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.extensions.isLocalUser
import io.agora.avc.extensions.toVideoStats
import io.agora.avc.utils.DeviceInfo
import io.agora.logger.LogConverter
import io.agora.logger.Logger

/**
 * 画中画模式
 */

class PictureInPictureHelper(
    private var activity: FragmentActivity ?= null,
    private var callback: Callback ?= null
) : LifecycleObserver {

    companion object {
        private const val TAG = "[UI][PictureInPicture]"
    }

    /**
     * Drops both references so the helper no longer holds the activity. After this, entry returns
     * false, ratio updates do nothing, and the ratio falls back to its default.
     */
    fun onDestroy() {
        activity = null
        callback = null
    }

    var isInPictureInPictureMode = false
        set(isInPicInPic) {
            field = isInPicInPic
            Logger.i(TAG, "in picture in picture mode:$isInPicInPic")
        }

    var enable = true
        set(value) {
            field = value
            Logger.i(TAG, "picture in picture enable:${LogConverter.enable(value)}")
        }

    fun onPictureInPictureModeChanged(open: Boolean) {
        Logger.i(TAG, "onPictureInPictureModeChanged: open = $open")
        isInPictureInPictureMode = open
    }

    /**
     * Returns the platform's answer to the entry request. It returns false when the API level,
     * device support or a null activity blocks entry, or when the system throws
     * IllegalStateException, which is logged and swallowed.
     */
    private fun enterPictureInPicture(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // before system api level 26, not support
            if (DeviceInfo.supportsPictureInPicture()) {
                try {
                    activity?.let {
                        val builder = PictureInPictureParams.Builder()
                        builder.setAspectRatio(getCurrentVideoRational())
                        val result = it.enterPictureInPictureMode(builder.build())
                        // The flag is set as soon as the request is made, whatever result the
                        // system returned, and before the mode-change callback arrives.
                        isInPictureInPictureMode = true
                        return result
                    }
                } catch (e: IllegalStateException) {
                    Logger.e(TAG, "start picture in picture model error!", e)
                }
            }
        }
        return false
    }

    fun onUserLeaveHint() {
        enterPictureInPicture()
    }

    /**
     * Reapplies the ratio only while already in picture-in-picture and the given user has video.
     * The user argument only gates the update; the ratio itself is always computed from the
     * callback's main-screen user.
     */
    fun changeAspectRatioInPicMode(user: ARoomUser) {
        // if in picture in picture mode, change aspect ratio according to screen
        if (isInPictureInPictureMode && user.videoState) {
            // nothing to do before api level 26, since the picture in picture mode
            // not support.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (DeviceInfo.supportsPictureInPicture()) {
                    activity?.let {
                        val builder = PictureInPictureParams.Builder()
                        builder.setAspectRatio(getCurrentVideoRational())
                        setPictureInPictureParams(builder.build())
                    }
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun getCurrentVideoRational(): Rational {
        // set default value: 9 / 16
        var currentRational = Rational(360, 640)
        // Falls back to 360:640 when there is no callback, no main user, or that user has no
        // video. For example, a remote 1920x1080 stream at rotation 0 gives about 1.78 and is
        // kept, while a 400x1000 stream gives 0.4, which is below 0.5 and becomes 1:2.
        callback?.let {
            it.getMainScreenUser()?.let { shownUser ->
                if (shownUser.videoState) {
                    // The local branch also needs a non-null activity. Without one, the local
                    // user's ratio is taken from toVideoStats through the remote path.
                    if (shownUser.isLocalUser() && activity != null) {
                        currentRational = getLocalVideoRational(activity!!)
                    } else {
                        currentRational = getRemoteVideoRational(shownUser.toVideoStats())
                    }
                    if (currentRational.toDouble() > 2) {
                        currentRational = Rational(2, 1)
                    } else if (currentRational.toDouble() < (1f / 2)) {
                        currentRational = Rational(1, 2)
                    }
                }
            }
        }
        Logger.i(TAG, "Pic in pic mode, screen width:" +
                "${currentRational.numerator} screen height:${currentRational.denominator}")
        return currentRational
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun getLocalVideoRational(activity: Activity): Rational {
        var currentRational: Rational
        val deviceRotation : Int = ScreenUtils.getScreenRotation(activity)
        val isPortrait = deviceRotation == Surface.ROTATION_0 || deviceRotation == Surface.ROTATION_180

        // Option 0 maps to 360x640 and option 1 to 480x640. Any other value, including null from a
        // missing callback, maps to 720x960. Width and height swap when the screen is in
        // landscape.
        when(callback?.getResolutionOption()) {
            0 -> {
                currentRational = if (isPortrait) Rational(360,
                    640) else Rational(640, 360)
            }
            1 -> {
                currentRational = if (isPortrait) Rational(480, 640) else Rational(640, 480)
            }
            else -> {
                currentRational = if (isPortrait) Rational(720,
                    960) else Rational(960, 720)
            }
        }
        return currentRational
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getRemoteVideoRational(videoStats: VideoStats): Rational {
        // Rotations 0 and 180 keep width:height, and any other value swaps it to height:width. A
        // zero width or height falls back to 360:640, which also keeps a zero out of the ratio.
        val isPortrait = videoStats.rotation == Surface.ROTATION_0
                || videoStats.rotation == Surface.ROTATION_180
        val rational: Rational = if (videoStats.width == 0 || videoStats.height == 0) Rational(
            360, 640
        ) else {
            if (isPortrait) {
                Rational(videoStats.width, videoStats.height)
            } else {
                Rational(videoStats.height, videoStats.width)
            }
        }
        return rational
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun setPictureInPictureParams(params: PictureInPictureParams) {
        activity?.setPictureInPictureParams(params)
    }

    /**
     * Supplies the user whose video fills the main screen and the index of the local resolution
     * option.
     */
    interface Callback {
        fun getMainScreenUser(): ARoomUser?
        fun getResolutionOption(): Int
    }
}
