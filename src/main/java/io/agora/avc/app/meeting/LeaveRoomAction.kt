/*
 * Parameterless callback that hands off entirely to the fragment's leaveRoom, adding no logic of
 * its own.
 */
package io.agora.avc.app.meeting

class LeaveRoomAction(private val fragment: MeetingFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.leaveRoom()
    }
}
