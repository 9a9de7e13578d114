package io.agora.avc.call.event

import java.util.Observable
import java.util.Observer

/**
 * An Observer of the bus that receives its payloads as [AppEvent2].
 */
interface AppEventObserver : Observer {

    fun onAppEvent(observable: Observable?, arg: AppEvent2)

    override fun update(o: Observable?, arg: Any?) {
        if (arg is AppEvent2) onAppEvent(o, arg)
    }
}
