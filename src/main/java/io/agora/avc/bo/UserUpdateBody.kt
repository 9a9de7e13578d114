package io.agora.avc.bo

/**
 * The body of update: a null field is left out, so the server keeps its value.
 */
data class UserUpdateBody(
    val name: String? = null,
    val portraitId: String? = null
)
