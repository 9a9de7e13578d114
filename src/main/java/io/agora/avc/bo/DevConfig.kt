package io.agora.avc.bo

/**
 * The developer settings kept across restarts.
 */
data class DevConfig(
    var wifiAp: Boolean = false
)
