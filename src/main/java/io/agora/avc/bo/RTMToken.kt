package io.agora.avc.bo

import io.agora.avc.net.bean.ApiResponse

/**
 * The answer of getRtmToken (no caller in the app; ApiService declares it).
 */
class RTMToken(var token: String? = null) : ApiResponse()
