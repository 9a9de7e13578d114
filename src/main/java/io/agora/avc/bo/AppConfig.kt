package io.agora.avc.bo

import io.agora.avc.net.bean.ApiResponse

/**
 * The app config the service hands out (app-config).
 */
class AppConfig(
    var enableQualityReport: Boolean = false,
    var enableAudioRating: Boolean = false,
    var maxRoomUsers: Int = 0
) : ApiResponse()
