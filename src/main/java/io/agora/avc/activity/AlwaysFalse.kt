/*
 * A no-argument Boolean function object; every invocation returns false.
 */
package io.agora.avc.activity

internal object AlwaysFalse : () -> Boolean {

    override fun invoke(): Boolean {
        return false
    }
}
