package io.agora.frame.base.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A request's status (an Int code chosen by the view model), delivered once per post.
 */
class StatusEvent : MutableLiveData<Int>() {

    fun interface StatusObserver {
        fun onStatusChanged(status: Int)
    }

    fun observe(owner: LifecycleOwner, observer: StatusObserver) {
        super.observe(owner, Observer { it?.let { status -> observer.onStatusChanged(status) } })
    }
}
