package io.agora.avc.bo

/**
 * The third-party (inner) sign-in bound to an account.
 */
data class InnerInfo(
    var innerSession: String? = null,
    var name: String? = null,
    var alias: String? = null,
    var department: String? = null
)
