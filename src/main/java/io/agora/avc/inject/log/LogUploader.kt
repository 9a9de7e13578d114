package io.agora.avc.inject.log

import io.reactivex.Observable
import okhttp3.ResponseBody

/**
 * Uploads the app's log folder (zipped) to the account service.
 */
interface LogUploader {
    fun getLogPath(): String?

    fun upload(streamId: Int?): Observable<ResponseBody>

    fun getLogPathWithSeparator(): String
}
