package io.agora.avc.bo

/**
 * The upload state of a report, posted as its value.
 */
enum class IssueStatus(val value: Int) {
    STARTING(0),
    COMPLETED(1),
    ERROR(2)
}
