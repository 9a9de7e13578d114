package io.agora.avc.bo

/**
 * The body of getToken: the two leading numbers the older TokenBody(0, 1) sent too, and the
 * device's platform and name.
 */
data class TokenReqBody(
    val type: Int,
    val version: Int,
    val platform: String,
    val deviceName: String
)
