package io.agora.avc.entity

/**
 * A problem with the attachments linked to it, as dao/ProblemDaoImpl reads them.
 */
data class ProblemWithAttachments(val problem: IssueProblem, val attachments: List<Attach>)
