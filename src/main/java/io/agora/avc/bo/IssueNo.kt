package io.agora.avc.bo

import io.agora.avc.net.bean.ApiResponse

/**
 * The number the service gives an uploaded issue (generalIssue).
 */
class IssueNo(var issueNo: String? = null) : ApiResponse()
