package io.agora.avc.bo

import io.agora.avc.net.bean.ApiResponse

/**
 * The answer of rtmnode (no caller in the app; ApiService declares it).
 */
class RTMNode : ApiResponse()
