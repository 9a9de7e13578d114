package io.agora.avc.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Sends the signed-in account's token in the access_token header (TokenUtils.HEADER_TOKEN), which
 * the account service reads to know the caller. Requests before sign-in go without it.
 */
class TokenInterceptor(private val token: () -> String?) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val value = token()
        if (value.isNullOrEmpty()) {
            return chain.proceed(chain.request())
        }
        return chain.proceed(chain.request().newBuilder().header(HEADER_TOKEN, value).build())
    }

    companion object {
        const val HEADER_TOKEN = "access_token"
    }
}
