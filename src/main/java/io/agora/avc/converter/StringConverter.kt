package io.agora.avc.converter

import okhttp3.ResponseBody
import retrofit2.Converter

class StringConverter<T> : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T? {
        var ret: T? = null
        try {
            // Decodes with the platform default charset, UTF-8 on Android. Failures give null.
            ret = String(value.bytes()) as T
        } catch (ignore: Exception) {
        }
        return ret
    }
}
