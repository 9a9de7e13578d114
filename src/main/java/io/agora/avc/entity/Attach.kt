package io.agora.avc.entity

/**
 * A row of the `attach` table: a file attached to a problem (problem_id 0 until the problem is
 * reported), its options as JSON.
 */
data class Attach(
    val id: Long?,
    val name: String?,
    val path: String?,
    val mimeType: String?,
    val size: Long,
    var problemId: Long,
    val opts: String?
)
