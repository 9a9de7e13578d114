package io.agora.avc.call.event

import java.util.Observer

/**
 * The app's event bus: observers subscribe to some events (null = all), and post hands a payload
 * to those of its type.
 */
interface AppEventBus {

    fun subscribe(observer: Observer, events: Array<AppEvent>?)

    fun unsubscribe(observer: Observer, events: Array<AppEvent>?)

    fun post(data: AppEvent2)
}
