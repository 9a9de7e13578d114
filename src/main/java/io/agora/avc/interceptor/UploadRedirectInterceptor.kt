/*
 * Sends requests whose path is in logPaths to a fixed upload host, keeping the path, and passes
 * every other request on unchanged.
 */
package io.agora.avc.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class UploadRedirectInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        var path = originalRequest.url().encodedPath()

        if (path.isNotEmpty()){
            path = path.substring(1)
        }

        // The path is compared without its leading slash, so "/feedback/uploadFeedback" matches.
        if (logPaths.contains(path)){
            // The new URL is built from the path alone, so the scheme, host, port and any query of
            // the original URL are replaced. The method, headers and body carry over through
            // newBuilder.
            val newUrl = StringBuffer().append("https://upload.service.example/").append(path).toString()
            val newRequest = originalRequest.newBuilder()
                .url(newUrl)
                .build()
            val newResponse = chain.proceed(newRequest)
           return newResponse
        }else{
            return chain.proceed(chain.request())
        }
    }

    companion object {
        private val logPaths: ArrayList<String> = ArrayList()

        init {
            logPaths.add("feedback/uploadFeedback")
        }
    }
}
