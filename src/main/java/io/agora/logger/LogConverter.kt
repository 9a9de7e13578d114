/*
 * Turns a boolean into a matching pair of words, so each state reads the same in every log line.
 */
package io.agora.logger

/**
 * Words for boolean states in log lines.
 */
object LogConverter {

    fun enable(value: Boolean): String = if (value) "enabled" else "disabled"

    fun visible(value: Boolean): String = if (value) "visible" else "invisible"

    fun muted(value: Boolean): String = if (value) "muted" else "unmuted"

    fun connected(value: Boolean): String = if (value) "connected" else "disconnected"
}
