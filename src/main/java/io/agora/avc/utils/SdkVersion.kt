/*
 * Reports the RTC and RTM library versions from ValoranEngine, returning an empty string if either
 * lookup throws.
 */
package io.agora.avc.utils

import com.evdedex.valoran.ValoranEngine

object SdkVersion {
    fun getRtcVersion(): String {
        return try {
            ValoranEngine.getRtcVersion()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getRtmVersion(): String {
        return try {
            ValoranEngine.getRtmVersion()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }
}
