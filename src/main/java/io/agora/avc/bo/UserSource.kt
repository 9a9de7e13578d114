package io.agora.avc.bo

/**
 * Where a user's sign-in comes from; the value travels as the login type.
 */
enum class UserSource(val value: Int) {
    UNKNOWN(0),
    WEI_XIN(1)
}
