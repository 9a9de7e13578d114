package io.agora.frame.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.agora.frame.base.livedata.StatusEvent

/**
 * Base of the app's view models. The hosting screen calls onCreate once the view model is first
 * obtained and onResume when it resumes; statusEvent carries a request's status to the screen.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val statusEvent = StatusEvent()

    open fun onCreate() {}

    open fun onResume() {}
}
