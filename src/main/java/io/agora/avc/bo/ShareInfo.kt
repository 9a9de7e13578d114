package io.agora.avc.bo

/**
 * The screen-share slot the meeting core gave the local user: the channel, the share stream and
 * its token, the sharing user's stream and name, and the encryption and watermark settings.
 */
data class ShareInfo(
    val channelId: String?,
    val shareId: Int,
    val token: String?,
    val parentStreamId: Int,
    val parentUserName: String?,
    val isEncrypted: Boolean,
    val encryptionKey: String?,
    val hasWatermark: Boolean
)
