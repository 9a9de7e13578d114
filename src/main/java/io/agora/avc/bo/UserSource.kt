package io.agora.avc.bo

/**
 * Where a user signed in: unknown, or WeWork (the login type LoginManager requests by default).
 * Nothing in the tree fixes the numbers; they are this app's own.
 */
enum class UserSource(val value: Int) {
    UNKNOWN(0),
    WEI_XIN(1)
}
