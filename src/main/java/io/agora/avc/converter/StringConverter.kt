package io.agora.avc.converter

import okhttp3.ResponseBody
import retrofit2.Converter

class StringConverter<T> : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T? {
        // Decodes with the platform default charset, UTF-8 on Android. Read failures propagate.
        return String(value.bytes()) as T
    }
}
