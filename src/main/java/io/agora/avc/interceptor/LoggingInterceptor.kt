/*
 * Logs each HTTP request and its response through Logger, tagging both with a shared counter id so
 * the two lines can be paired. intercept builds one request line from the method, URL, masked
 * headers and the body, forwards the call, logs and rethrows failures, then logs the response body
 * as text when it looks printable. The response body is fully buffered and read from a clone, so
 * the caller still receives it intact. Helpers handle header formatting, encoding checks, request
 * body copying and a binary sniff.
 */
package io.agora.avc.interceptor

import io.agora.logger.Logger
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.http.HttpHeaders
import okio.Buffer
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.atomic.AtomicInteger

/**
 * A simple http intercept interceptor.
 */
class LoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var path = request.url().encodedPath()

        // Drops the leading slash so "/feedback/uploadFeedback" matches the entries in logPaths.
        if (path.isNotEmpty()){
            path = path.substring(1)
        }

        // ID_GENERATOR lives in the companion and is atomic, so ids are unique across all
        // instances and threads; the first call gets 1.
        val id = ID_GENERATOR.incrementAndGet()
        val type = "[" + id + " request]"
        val sb1 = StringBuffer()
        sb1.append(type)
        val methodUrl = String.format("%1\$s->%2\$s", request.method(), request.url())
        sb1.append(methodUrl)
        sb1.append("\n")
        if (request.headers() != null) {
            sb1.append("Headers:" + headersToString(request.headers()))
        }

        // The encoding check is tested first. Bodies of listed paths are never logged, only the
        // closing method line.
        if (hasEncodedBody(request.headers())) {
            sb1.append("END " + request.method() + " (encoded body omitted)")
        } else if (!logPaths.contains(path) && request.body() != null) {
            sb1.append("RequestBody:" + bodyToString(type, request.body()))
        }else {
            sb1.append("END " + request.method())
        }

        Logger.i(TAG, sb1.toString())

        val responseType = "[" + id + " response]"
        var response: Response
        val response2: Response
        try {
            val proceed = chain.proceed(chain.request())
            response = proceed
        } catch (e: Exception) {
            // Logged with the response id, then rethrown so callers still see the original
            // exception.
            Logger.e(TAG, "$responseType HTTP FAILED:", e)
            throw e
        }

        val responseBody = response.body()
        val contentLength = responseBody?.contentLength()

        if (!HttpHeaders.hasBody(response)) {
            Logger.i(TAG, "$responseType END HTTP")
        } else {
            if (hasEncodedBody(response.headers())) {
                Logger.i(TAG, "$responseType END HTTP (encoded body omitted)")
            } else {
                val source = responseBody?.source()
                // Asking for Long.MAX_VALUE bytes pulls the whole body into the source's buffer
                // without consuming it, so the caller can still read it afterwards.
                source?.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                var buffer = source?.buffer()

                var charset = UTF8
                val contentType = responseBody?.contentType()
                if (contentType != null) {
                    try {
                        // Falls back to UTF-8 when Content-Type names no charset. An unknown
                        // charset stops the logging early, but the response is still returned.
                        charset = contentType.charset(UTF8)
                    } catch (e: UnsupportedCharsetException) {
                        Logger.e(TAG, "$responseType Couldn't decode the response body")
                        response2 = response
                        return response2
                    }
                }

                if (buffer != null) {
                    // If the buffered bytes look binary, no part of the body is logged.
                    if (!isPlainText(buffer)){
                        Logger.e(TAG, "$responseType byte body omitted")
                        return response
                    }
                }

                // A null length or -1 (unknown) still logs the text; only an explicit zero logs
                // the byte count. clone() reads a copy so the buffer stays unread for the
                // consumer.
                if (contentLength == null || contentLength != 0L) {
                    Logger.i(TAG, "$responseType END HTTP ${buffer?.clone()?.readString(charset)}")
                } else {
                    Logger.i(TAG, "$responseType END HTTP (${buffer?.size()}-byte body)")
                }
            }
        }
        response2 = response
        return response2
    }

    /**
     * Writes one "name: value" line per header. Values of headers in REDACTED_HEADERS, matched
     * case-insensitively, are replaced by a fixed mask.
     */
    private fun headersToString(headers: Headers): String {
        val sb = StringBuilder()
        for (i in 0 until headers.size()) {
            val name = headers.name(i)
            val value = if (REDACTED_HEADERS.any { it.equals(name, ignoreCase = true) }) "██" else headers.value(i)
            sb.append(name).append(": ").append(value).append("\n")
        }
        return sb.toString()
    }

    /**
     * True when Content-Encoding is present and is anything but identity, e.g. gzip; such bodies
     * are not decoded for the log.
     */
    private fun hasEncodedBody(headers: Headers): Boolean {
        val contentEncoding = headers.get("Content-Encoding")
        return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
    }

    /**
     * Writes the body into a fresh buffer and reads it back as UTF-8, whatever charset is
     * declared. Returns null for a null body, or when writeTo throws IOException, which is also
     * logged with the request id.
     */
    private fun bodyToString(type: String?, request: RequestBody?): String? {
        try {
            val buffer = okio.Buffer()
            if (request != null) {
                buffer.let {
                    request.writeTo(it)
                }
                return buffer.readUtf8()
            }
        } catch (e: IOException) {
            Logger.e(TAG, "$type Failed to convert request body to string")
            return null
        }

        return null
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    private fun isPlainText(buffer: Buffer): Boolean {
        val prefix = Buffer()
        // Caps the sample at 64 bytes; smaller bodies are copied whole.
        val byteCount = if (buffer.size() < 64) buffer.size() else 64
        try {
            buffer.copyTo(prefix, 0, byteCount)
            // Checks at most 16 code points; e.g. "{\"a\":1}" passes, while a leading NUL byte
            // returns false.
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false
        }

    }

    companion object {
        private const val TAG = "[Comm][Http]"
        private val ID_GENERATOR = AtomicInteger(0)
        private val UTF8 = Charset.forName("UTF-8")
        private val REDACTED_HEADERS = listOf("Authorization", "Proxy-Authorization", "Cookie", "Set-Cookie")
        /**
         * Entries carry no leading slash; request bodies for these paths are left out of the log.
         */
        private val logPaths: ArrayList<String> = ArrayList()

        init {
            logPaths.add("feedback/uploadFeedback")
            logPaths.add("usrservice/v1/account/portrait")
            logPaths.add("usrservice/v1/account/generalLog")
            logPaths.add("usrservice/v1/account/generalIssue")
        }
    }

}
