package io.agora.avc.bo

/**
 * A tip the app shows once, kept until it is cleared.
 */
data class AppTips(
    var title: String? = null,
    var content: String? = null
)
