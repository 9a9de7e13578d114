/*
 * Builds and parses meeting links that carry a room id, an optional password, a type and a code as
 * query parameters. Room id and password are written as URL-safe Base64 without padding and are
 * Base64-decoded when read back. The host switches to staging when the test-server flag is set.
 * Parsing starts from getRoomPath, which strips the leading slash so the result can be matched
 * against the path constants.
 */
package io.agora.avc.utils

import android.net.Uri
import android.util.Base64
import io.agora.avc.di.singletons.SpLiteDelegate
import io.agora.logger.Logger

object SchemeUtils {

    private const val TAG = "[Comm][Scheme]"

    const val SCHEME_ROOM = "room"
    const val DEBUG_SCHEME_ROOM = "avc_private_test/room"
    const val SECURE_ROOM = "secureroom"
    const val DEBUG_SECURE_ROOM = "avc_private_test/secureroom"

    private const val SCHEME_PARAM_RID = "rid"
    private const val SCHEME_PARAM_PWD = "pwd"
    private const val SCHEME_PARAM_CODE = "code"
    private const val SCHEME_PARAM_TYPE = "type"
    const val URI_SCHEME = "https"
    const val URI_HOST = "meeting.example"
    private const val DEBUG_URI_SCHEME_HOST = "https://meeting-staging.example"
    private const val RELEASE_URI_SCHEME_HOST = "https://meeting.example"

    /**
     * The staging host is used whenever SpLiteDelegate.isTestServer() is true, for every link built
     * here.
     */
    private fun getBaseUrl() : String {
        return  if (SpLiteDelegate.isTestServer()) DEBUG_URI_SCHEME_HOST else RELEASE_URI_SCHEME_HOST
    }


    /**
     * Returns [rid, pwd] only for a plain room path: "/room" gives "room" and matches, while
     * "/secureroom" or "/avc_private_test/room" return null. Either element is null when its
     * parameter is absent or fails to decode.
     */
    fun parseRoomIdAndPwd(uri: Uri?): Array<String?>? {
        if (uri == null) return null
        val path = getRoomPath(uri) ?: return null
        if (path == SCHEME_ROOM) {
            return arrayOf(getRoomRid(uri), getRoomPwd(uri))
        }
        return null
    }

    /**
     * Generate a link format which include secure meeting id
     */
    fun buildSecureRoomUri(rid: String, pwd: String?, type : Int, code : String? = null): Any? {
        val ridUrl = StringBuffer()
        ridUrl.append(getBaseUrl())
                .append("/$SECURE_ROOM")
                .append("?$SCHEME_PARAM_RID")
                .append("=")
                .append(String(Base64.encode(rid.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING)).removeSuffix("\n"))
                .append("&$SCHEME_PARAM_TYPE")
                .append("=")
                .append("$type")
        // Code and password are added only when non-empty, so a link without them ends at the type
        // value.
        if (!code.isNullOrEmpty()) {
            ridUrl.append("&$SCHEME_PARAM_CODE")
                .append("=")
                .append(code)
        }
        if (!pwd.isNullOrEmpty()) {
            ridUrl.append("&$SCHEME_PARAM_PWD")
                    .append("=")
                    .append(String(Base64.encode(pwd.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING)).removeSuffix("\n"))
        }
        // the password part is left out of the log
        Logger.i(TAG, "Generate examplecorp link:" + ridUrl.toString().substringBeforeLast("&$SCHEME_PARAM_PWD="))
        return ridUrl.toString()
    }

    /**
     * Generate a room link format
     */
    fun buildRoomLink(rid: String, pwd: String?): String {
        val ridUrl = StringBuffer()
        ridUrl.append(getBaseUrl())
            .append("/$SCHEME_ROOM")
            .append("?$SCHEME_PARAM_RID")
            .append("=")
            .append(String(Base64.encode(rid.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING)).removeSuffix("\n"))
        if (!pwd.isNullOrEmpty()) {
            ridUrl.append("&$SCHEME_PARAM_PWD")
                .append("=")
                .append(String(Base64.encode(pwd.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING)).removeSuffix("\n"))
        }
        // the password part is left out of the log
        Logger.i(TAG, "Generate room link:" + ridUrl.toString().substringBeforeLast("&$SCHEME_PARAM_PWD="))
        return ridUrl.toString()
    }

    fun getCode(uri: Uri): String? {
        return uri.getQueryParameter(SCHEME_PARAM_CODE)
    }

    fun getRoomPath(uri: Uri): String? {
        return uri.path?.run {
            // A path of "/" has length 1 and is returned unchanged rather than as an empty string.
            if (length > 1) {
                substring(1)
            } else {
                this
            }
        }
    }

    fun getRoomType(uri: Uri): Int? {
        return uri.getQueryParameter(SCHEME_PARAM_TYPE)?.run {
            try {
                Integer.parseInt(this)
            } catch (exp: Exception) {
                Logger.e(TAG, "decode room type:$this from uri failed")
                // Because run is inline, this return leaves getRoomType itself, so a value like
                // "abc" yields null.
                return null
            }
        }
    }

    fun getRoomPwd(uri: Uri): String? {
        return uri.getQueryParameter(SCHEME_PARAM_PWD)?.run {
            try {
                // Malformed Base64 throws IllegalArgumentException, which is logged without the
                // value and turned into null.
                String(Base64.decode(this, Base64.URL_SAFE))
            } catch (exp: IllegalArgumentException) {
                Logger.e(TAG, "decode room pwd from uri failed")
                return null
            }
        }
    }

    fun getRoomRid(uri: Uri): String? {
        return uri.getQueryParameter(SCHEME_PARAM_RID)?.run {
            try {
                String(Base64.decode(this, Base64.URL_SAFE))
            } catch (exp: IllegalArgumentException) {
                Logger.e(TAG, "decode room name:$this from uri failed")
                return null
            }
        }
    }

}
