package io.agora.avc.manager.notice

/**
 * The result of a request to the engine: the request's sequence number and whether it succeeded.
 */
data class ReturnResult(val seq: Int, val isSucceeded: Boolean)
