package io.agora.avc.bo

import io.agora.avc.net.bean.ApiResponse

/**
 * A third-party (inner) sign-in session, as innerSession and verifySession return it.
 */
class InnerSession(
    var sessionId: String? = null,
    var innerInfo: InnerInfo? = null
) : ApiResponse()
