/*
 * Decodes a response body into a bitmap, giving null if decoding throws or yields nothing, and
 * always closes the body afterwards.
 */
package io.agora.avc.converter

import android.graphics.BitmapFactory
import okhttp3.ResponseBody
import retrofit2.Converter

class BitmapConverter<T> : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T? {
        var ret: T? = null
        try {
            ret = BitmapFactory.decodeStream(value.byteStream()) as T
        } catch (ignore:Exception) {
        } finally {
            value.close()
        }
        return ret
    }
}
