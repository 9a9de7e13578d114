package io.agora.avc.bo

import com.google.gson.JsonObject

/**
 * A toast from the room: its message code and the options its text reads (user name, inviter).
 */
data class ToastMsg(val code: Int, val opts: JsonObject?)
