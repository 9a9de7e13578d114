/*
 * Wraps Gson's typed getters so that a JsonNull element, or any element whose getter throws, gives
 * null instead of an exception; asBoolean gives false in those cases. Each wrapper prints the
 * stack trace of a caught exception and returns normally, so callers only ever see the fallback
 * value.
 */
package io.agora.avc.extensions

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * Returns false both for a JSON false and for a null or unconvertible element, so the result alone
 * cannot tell them apart.
 */
fun JsonElement.asBoolean(): Boolean {
    try {
        return if (this !is JsonNull) {
            this.asBoolean
        } else false
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

fun JsonElement.asString(): String? {
    try {
        return if (this !is JsonNull) {
            this.asString
        } else null
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun JsonElement.asNumber(): Number? {
    try {
        return if (this !is JsonNull) {
            this.asNumber
        } else null
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun JsonElement.asInteger(): Int? {
    try {
        return if (this !is JsonNull) {
            // A numeric primitive 3.5 gives 3 by truncation, while the string "3.5" fails integer
            // parsing and ends up as null.
            this.asInt
        } else null
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun JsonElement.asLong(): Long? {
    try {
        return if (this !is JsonNull) {
            this.asLong
        } else null
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun JsonElement.asFloat(): Float? {
    try {
        return if (this !is JsonNull) {
            this.asFloat
        } else null
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun JsonElement.asDouble(): Double? {
    try {
        return if (this !is JsonNull) {
            this.asDouble
        } else null
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun JsonElement.asJsonArray(): JsonArray? {
    try {
        return if (this !is JsonNull) {
            // An element that is not an array, such as an object, makes Gson throw, and the catch
            // below turns that into null.
            this.asJsonArray
        } else null
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun JsonElement.asJsonObject(): JsonObject? {
    try {
        return if (this !is JsonNull) {
            this.asJsonObject
        } else null
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
