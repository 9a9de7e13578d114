package io.agora.avc.inject.problem

import io.agora.avc.bo.Issue

/**
 * Records the room's audio dump for an issue being reported (ProblemHandler): the core asks
 * everyone in the room to dump, and the local dump becomes an attachment of the current issue.
 */
interface AudioDumper {
    fun startDumping(issue: Issue)
    fun stopDumping()
}
