/*
 * Hands back the body's raw byte stream unread and unclosed, so whoever receives it must consume
 * and close it.
 */
package io.agora.avc.converter

import okhttp3.ResponseBody
import retrofit2.Converter

class InputStreamConverter<T> : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T? {
        var ret:T? = null
        try {
            ret = value.byteStream() as T
        } catch (ignore: Exception) {
        }
        return ret
    }
}
