/*
 * Times each call through the rest of the chain and reports the path, outcome, status code and
 * elapsed milliseconds to the StatisticsManager.
 */
package io.agora.avc.interceptor

import io.agora.avc.inject.app.StatisticsManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class MetricsInterceptor(private val biManager: StatisticsManager) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val start = System.currentTimeMillis()
        var path = chain.request().url().encodedPath()

        if (path.isNotEmpty()) {
            path = path.substring(1)
        }

        val response = chain.proceed(chain.request())
        // The elapsed time covers every later interceptor and the network; if proceed throws,
        // nothing is reported.
        val elapse = System.currentTimeMillis() - start

        val success: Boolean
        // Stays 0 for successful responses, so only failures report a real code, e.g. 404.
        var code = 0

        if (response.isSuccessful) {
            success = true
        } else {
            code = response.code()
            success = false
        }

        biManager.reportPath(path, success, code, elapse)

        return response
    }
}
