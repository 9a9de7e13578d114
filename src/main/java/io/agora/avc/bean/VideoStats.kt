/*
 * Holds immutable video statistics; only bitrate and frameRate are required, and the other fields
 * have defaults.
 */
package io.agora.avc.bean

data class VideoStats(
    val bitrate: Int,
    val frameRate: Int,
    val streamType: Int = -1,
    val width: Int = 0,
    val height: Int = 0,
    val rotation: Int = 0
)
