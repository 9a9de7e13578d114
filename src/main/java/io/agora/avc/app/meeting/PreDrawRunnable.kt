/*
 * Runnable that forwards each run to the fragment's onPreDraw hook.
 */
package io.agora.avc.app.meeting

import android.view.View

class PreDrawRunnable(
    private val view: View,
    private val fragment: MeetingFragment
) : Runnable {
    override fun run() {
        fragment.onPreDraw()
    }
}
