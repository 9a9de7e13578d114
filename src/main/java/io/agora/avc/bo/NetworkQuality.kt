package io.agora.avc.bo

/**
 * The network quality the core reports per user (0 unknown, 1 excellent ... 6 down).
 */
object NetworkQuality {

    /**
     * Whether the quality is known, so the tile may show the signal icon.
     */
    @JvmStatic
    fun allowShowMile(quality: Int): Boolean = quality in 1..6
}
