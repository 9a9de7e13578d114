/*
 * Callback contract that receives AppEvent values one at a time.
 */
package io.agora.avc.inject.playback

import io.agora.avc.call.event.AppEvent

interface EventListener {
    fun onEvent(event: AppEvent)
}
