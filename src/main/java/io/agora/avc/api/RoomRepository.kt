package io.agora.avc.api

import io.agora.avc.bo.InnerMeeting
import io.agora.avc.bo.Room
import io.agora.avc.bo.valoran.ARoomUser
import io.reactivex.Observable

/**
 * The room the app session is in, and the rooms invite links stand for.
 */
interface RoomRepository {

    /** The room an invite link id (the link's code) stands for. */
    fun getInnerMeeting(linkId: String): Observable<InnerMeeting>

    fun currentRoom(): Room?

    /** The users of the room the engine is in. */
    fun getUsers(): List<ARoomUser>

    /** The room's users but the local one. */
    fun getRemoteUsers(): List<ARoomUser>

    fun setCurrentRoom(room: Room?)
}
