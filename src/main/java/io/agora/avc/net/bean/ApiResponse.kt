package io.agora.avc.net.bean

/**
 * The answer of the account service's calls that return no data: whether the request was done.
 */
open class ApiResponse {
    var success: Boolean = false
}
