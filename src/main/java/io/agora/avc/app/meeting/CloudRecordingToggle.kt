/*
 * Callback that logs the click and then starts or stops cloud recording, as chosen by the
 * constructor flag.
 */
package io.agora.avc.app.meeting

import io.agora.logger.Logger

class CloudRecordingToggle(
    private val start: Boolean,
    private val fragment: MeetingFragment
) : () -> Unit {
    override operator fun invoke() {
        // Either branch throws if the fragment's view model is still null when invoked.
        if (start) {
            Logger.i("[UI][Meeting]", "The user clicked start cloud recording button")
            (fragment.viewModel!!).startCloudRecording()
        } else {
            Logger.i("[UI][Meeting]", "The user clicked stop cloud recording button")
            (fragment.viewModel!!).stopCloudRecording()
        }
    }
}
