/*
 * Each call returns a new Handler that posts to the main thread's looper.
 */
package io.agora.avc.fragment

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
