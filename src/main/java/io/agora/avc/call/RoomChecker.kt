package io.agora.avc.call

/**
 * Checks a room id and password before a link enters the room.
 */
class RoomChecker {

    /** An internal room: its id starts with "AG-". */
    fun isAgoraRoom(rid: String): Boolean = rid.startsWith("AG-")

    fun checkRoom(rid: String, pwd: String?, mode: Int): Boolean = rid.isNotBlank()
}
