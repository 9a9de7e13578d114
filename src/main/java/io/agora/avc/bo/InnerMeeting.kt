package io.agora.avc.bo

import io.agora.avc.net.bean.ApiResponse

/**
 * The room an invite link id stands for (innerMeetingInfo): name, password, and whether it is an
 * internal room.
 */
class InnerMeeting(
    var rid: String? = null,
    var pass: String? = null,
    var isInner: Boolean = false
) : ApiResponse()
