package io.agora.avc.bo

/**
 * A room the user joins: its name (rid), password and [RoomMode] value.
 */
data class Room(
    val name: String,
    val pwd: String?,
    val mode: Int = RoomMode.NORMAL.value
) {
    /**
     * An internal (company) room: one whose mode is [RoomMode.AGORA].
     */
    val isInternal: Boolean
        get() = mode == RoomMode.AGORA.value

    var resolution: Int = 1
}
