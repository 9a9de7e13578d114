/*
 * Declares reads that return stored problems joined with their attachments, and inserts, updates
 * and deletes that take bare IssueProblem records.
 */
package io.agora.avc.dao

import io.agora.avc.entity.IssueProblem
import io.agora.avc.entity.ProblemWithAttachments

/**
 * The `problem` table; ProblemDaoImpl is its implementation.
 */
interface ProblemDao {
    fun getAllProblems(): List<ProblemWithAttachments>
    fun getProblemById(id: Long): ProblemWithAttachments?
    fun deleteProblem(problem: IssueProblem)
    fun insertProblem(problem: IssueProblem): Long
    fun insertProblems(vararg problem: IssueProblem)
    fun updateProblem(problem: IssueProblem)
}
