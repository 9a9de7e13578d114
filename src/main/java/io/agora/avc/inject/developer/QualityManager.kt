package io.agora.avc.inject.developer

import io.agora.avc.bean.ConversationQuality
import io.agora.avc.bo.LocalUser

/**
 * The conversation quality report (QualityManagerImpl): sent once the developer toggle is on, a
 * publisher and a remote user were seen and the detect time passed.
 */
interface QualityManager {
    fun start()
    fun detectUsers(localUser: LocalUser)
    fun createQuality(channelId: String, name: String, reportId: String, reportStreamId: Int,
                      callId: String?, peerUid: Int, manual: Boolean): ConversationQuality
    fun prohibitReport()
    fun isReportPermitted(): Boolean
    fun reportQuality(conversationQuality: ConversationQuality, appVersionName: String)
}
