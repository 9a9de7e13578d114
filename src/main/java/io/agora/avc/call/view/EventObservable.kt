package io.agora.avc.call.view

import java.util.Observable

/**
 * An Observable that tells its observers every time: notifyObservers marks it changed first.
 */
class EventObservable : Observable() {

    override fun notifyObservers(arg: Any?) {
        setChanged()
        super.notifyObservers(arg)
    }
}
