package io.agora.avc.call

/**
 * Told when a meeting media request was answered from outside the app's screens (the meeting
 * broadcast): the microphone (isAudio) or the camera, confirmed or not.
 */
interface MeetingEventHandler {
    fun onMediaStateChanged(isAudio: Boolean, confirm: Boolean)
}
