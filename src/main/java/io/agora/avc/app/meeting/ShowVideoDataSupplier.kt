/*
 * Supplier that builds a new default VideoDataEntry on every call rather than reusing one.
 */
package io.agora.avc.app.meeting

object ShowVideoDataSupplier : () -> VideoDataEntry {
    override operator fun invoke(): VideoDataEntry {
        return VideoDataEntry()
    }
}
