/*
 * Builds picture-in-picture params with a square 1:1 aspect ratio on Android O and later, and
 * returns null on older versions.
 */
package io.agora.avc.fragment

import android.app.PictureInPictureParams
import android.os.Build
import android.util.Rational

private object PipParamsFactory : () -> PictureInPictureParams.Builder? {
    override fun invoke(): PictureInPictureParams.Builder? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PictureInPictureParams.Builder().setAspectRatio(Rational(1, 1))
        } else null
    }
}
