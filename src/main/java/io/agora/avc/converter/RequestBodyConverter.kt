/*
 * Builds a request body from the value's toString() and tags it as UTF-8 JSON, so a JSONObject
 * argument is sent as its JSON text.
 */
package io.agora.avc.converter

import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

class RequestBodyConverter<T> : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        return RequestBody.create(MEDIA_TYPE, value.toString())
    }

    companion object {
        private val MEDIA_TYPE: MediaType? = MediaType.parse("application/json; charset=UTF-8")
    }
}
