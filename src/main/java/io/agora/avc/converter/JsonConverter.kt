/*
 * Reads the whole body as text and parses it into a JSONObject, so malformed or non-object JSON
 * yields null rather than throwing.
 */
package io.agora.avc.converter

import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Converter

class JsonConverter<T> : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T? {
        var ret: T? = null
        try {
            ret = JSONObject(value.string()) as T
        } catch (ignore: JSONException) {
        }
        return ret
    }
}
