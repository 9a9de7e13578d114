package io.agora.avc.utils

import android.net.Uri
import android.util.Base64

/**
 * Reads a room link: https://meeting.example/room?rid=<base64>&pwd=<base64>.
 */
object UriHelper {

    fun getType(uri: Uri): String? = uri.path?.trim('/')

    fun getRoomName(uri: Uri): String? = decode(uri.getQueryParameter("rid"))

    fun getSource(uri: Uri): String? = decode(uri.getQueryParameter("pwd"))

    private fun decode(value: String?): String? = value?.let {
        try {
            String(Base64.decode(it, Base64.URL_SAFE))
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
