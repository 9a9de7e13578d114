package io.agora.avc.bo

import io.agora.avc.net.bean.ApiResponse

/**
 * The invite link id of a room (linkId).
 */
class Link(var linkId: String? = null) : ApiResponse()
