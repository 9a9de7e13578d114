package io.agora.avc.call

/**
 * Holds the meeting's event handler while a meeting screen sets one (MeetingBroadcastReceiver
 * hands it the broadcast's answers).
 */
object CallManager {
    @JvmStatic
    var meetingEventHandler: MeetingEventHandler? = null
}
