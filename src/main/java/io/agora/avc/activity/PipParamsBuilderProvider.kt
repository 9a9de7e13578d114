/*
 * Returns a new picture-in-picture parameter builder on Android O and later, and null on older
 * releases.
 */
package io.agora.avc.activity

import android.app.PictureInPictureParams
import android.os.Build

internal object PipParamsBuilderProvider : () -> PictureInPictureParams.Builder? {

    override fun invoke(): PictureInPictureParams.Builder? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) PictureInPictureParams.Builder()
            else null
    }
}
