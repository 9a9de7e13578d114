/*
 * Routes app events to observers through one EventObservable per AppEvent, kept in a map keyed by
 * enum ordinal and built on first access. Subscribers register for the listed events, or for every
 * event when the array is null. post looks up the observable by the integer type of an AppEvent2
 * and hands it the whole object.
 */
package io.agora.avc.call.event

import io.agora.avc.call.view.EventObservable
import java.util.Observer
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * 实现事件Bus的事件发布和通知订阅，支持指定事件对象订阅和发布。
 *
 * 注意：
 *
 * 1. 没有处理内存泄漏问题，因此，在订阅级（如[Activity]中）的订阅者一定要在合适的时候（如退出[Activity]）
 * 情况下需要手动取消订阅。
 */
class AppEventBusImpl @Inject constructor() : AppEventBus {

    companion object {
        // logger
        private const val TAG = "[VM][AppEventBus]"
    }

    // lazy初始化
    private object StoreInitializer : () -> ConcurrentHashMap<Int, EventObservable> {
        override fun invoke(): ConcurrentHashMap<Int, EventObservable> {
            return ConcurrentHashMap<Int, EventObservable>().apply {
                // Keys are ordinals, so a posted AppEvent2 reaches observers only when its type
                // equals some AppEvent ordinal. Any other value finds no entry and is silently
                // dropped.
                AppEvent.values().forEach { this[it.ordinal] = EventObservable() }
            }
        }
    }

    // 事件存储
    private val observableStore: ConcurrentHashMap<Int, EventObservable> by lazy(StoreInitializer)

    /**
     * A null array removes the observer from every event.
     */
    override fun unsubscribe(observer: Observer, events: Array<AppEvent>?) {
        if (events == null) {
            observableStore.forEach { (_, observable) -> observable.deleteObserver(observer) }
        } else {
            events.forEach { event ->
                observableStore[event.ordinal]?.deleteObserver(observer)
            }
        }
    }

    override fun post(data: AppEvent2) {
        observableStore[data.type]?.notifyObservers(data)
    }

    override fun subscribe(observer: Observer, events: Array<AppEvent>?) {
        if (events == null) {
            observableStore.forEach { (_, observable) -> observable.addObserver(observer) }
        } else {
            events.forEach { event ->
                observableStore[event.ordinal]?.addObserver(observer)
            }
        }
    }
}
