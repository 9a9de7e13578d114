/*
 * Marks sharing ready when run; startShare posts it with a 3000 ms delay.
 */
package io.agora.avc.screenshare

internal object SetReadyTask : Runnable {

    override fun run() {
        ScreenShareService.setReady(true)
    }
}
