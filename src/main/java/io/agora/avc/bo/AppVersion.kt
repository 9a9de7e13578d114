package io.agora.avc.bo

import io.agora.avc.net.bean.ApiResponse

/**
 * The published versions (app-update): below [minimum] the app must upgrade; [latest] is offered.
 */
class AppVersion(
    var minimum: Minimum? = null,
    var latest: Latest? = null
) : ApiResponse()

class Minimum(var v: String? = null)

/**
 * The latest version and where to get it: [url] directly, [gp_url] from Google Play.
 */
class Latest(
    var v: String? = null,
    var url: String? = null,
    var gp_url: String? = null
)
