/*
 * A base view model that listens to CallEngine UI events for as long as it lives and passes each
 * one to onEvent. onCreate registers a forwarder with the event list from getAppEvents. onCleared
 * removes that same forwarder with a fresh call to getAppEvents. Subclasses pick events and handle
 * them by overriding these two methods.
 */
package io.agora.avc.base

import android.app.Application
import io.agora.avc.MyApplication
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.Room
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventObserver
import io.agora.frame.base.BaseViewModel
import java.util.Observable

abstract class AppViewModel(application: Application,
                            val appController: CallEngine) : BaseViewModel(application) {
    /**
     * Lazy creation keeps one instance, so removal gets the same observer that was added.
     */
    private val eventObserver: AppEventObserver by lazy { AppEventForwarder() }

    fun getRoom() : Room? {
        return (getApplication<MyApplication>()).roomRepository().currentRoom()
    }

    fun getLocalUser() : LocalUser? {
        return appController.localUser
    }

    /**
     * This is called once when adding and once when removing, so an override should return the
     * same events both times.
     */
    open fun getAppEvents(): Array<AppEvent>? = null

    override fun onCreate() {
        super.onCreate()
        appController.addUiObserver(eventObserver, getAppEvents())
    }

    override fun onCleared() {
        super.onCleared()
        appController.removeUiObserver(eventObserver, getAppEvents())
    }

    open fun onEvent(notification: AppEvent2) {}

    private inner class AppEventForwarder : AppEventObserver {
        override fun onAppEvent(observable: Observable?, arg: AppEvent2) {
            onEvent(arg)
        }
    }
}
