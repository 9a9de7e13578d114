/*
 * Packs a user name into a Gson JsonObject and reads names back from such objects, substituting a
 * fallback when a key is missing.
 */
package io.agora.avc.dao

import android.content.res.Resources
import com.google.gson.JsonObject
import io.agora.avc.R
import io.agora.avc.extensions.asString

object UserOpts {
    private const val KEY_USER_NAME = "key_user_name"
    private const val KEY_INVITER = "key_inviter"

    /**
     * A null or empty name produces null instead of an object.
     */
    fun buildOpts(userName: String?) =
        if (!userName.isNullOrEmpty()) {
            JsonObject().apply {
                addProperty(KEY_USER_NAME, userName)
            }
        } else {
            null
        }

    fun parseInviter(opts: JsonObject?): String {
        return opts?.get(KEY_INVITER)
            ?.let { it.asString() }
            ?: ""
    }

    /**
     * Without the key, the localized unknown-user text is returned.
     */
    fun parseUserName(
        resources: Resources,
        opts: JsonObject?
    ): String {
        return opts?.get(KEY_USER_NAME)
            ?.asString()
            ?: resources.getString(R.string.unknown_user)
    }
}
