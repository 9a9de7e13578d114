package io.agora.avc.bo

/**
 * A request from the host to turn on the local microphone (isAudio) or camera.
 */
data class RemoteRequest(val isAudio: Boolean, val requesterName: String?)
