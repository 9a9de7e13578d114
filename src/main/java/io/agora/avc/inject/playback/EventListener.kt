package io.agora.avc.inject.playback

/**
 * Single-method callback that receives each AppEvent it is given.
 */
interface EventListener {
    fun onEvent(event: AppEvent)
}
