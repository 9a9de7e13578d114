package io.agora.avc.bo

/**
 * A file attached to an issue; id is its row in "avc_db" once saved.
 */
data class Attachment(
    val id: Long? = null,
    val name: String?,
    val path: String?,
    val mimeType: String?,
    val size: Long?,
    val opts: Opts?
) {
    /** The attachment's options, stored as JSON. */
    class Opts
}
