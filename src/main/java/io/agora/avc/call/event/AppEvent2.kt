package io.agora.avc.call.event

import android.os.Bundle

/**
 * The one payload of the app's events: [type] is an [AppEvent] ordinal, [data] what goes with it.
 */
data class AppEvent2(val type: Int, val data: Any? = null) {
    var bundle: Bundle? = null
}
