/*
 * Predicate that returns the fragment's isMeetingActive flag, read again at each invocation.
 */
package io.agora.avc.app.meeting

class StateCheck(private val fragment: MeetingFragment) : () -> Boolean {
    override operator fun invoke(): Boolean {
        return fragment.isMeetingActive
    }
}
