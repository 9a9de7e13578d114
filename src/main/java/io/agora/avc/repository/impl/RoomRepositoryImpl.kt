/*
 * Holds the current room in memory and answers user lists from the application's call engine,
 * while meeting lookups by link id go through ApiService. A single volatile field carries the
 * room, so a room set on one thread is seen by readers on others.
 */
package io.agora.avc.repository.impl

import android.app.Application
import io.agora.avc.MyApplication
import io.agora.avc.api.RoomRepository
import io.agora.avc.bo.InnerMeeting
import io.agora.avc.bo.Room
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.net.api.ApiService
import io.agora.frame.base.BaseModel
import io.agora.frame.data.IDataRepository
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Room repository: the current room in memory, invite links through the account service.
 */
class RoomRepositoryImpl @Inject constructor(
    dataRepository: IDataRepository,
    private val application: Application
) : BaseModel(dataRepository), RoomRepository {

    @Volatile
    private var room: Room? = null

    override fun getInnerMeeting(linkId: String): Observable<InnerMeeting> =
        getRetrofitService(ApiService::class.java).getInnerMeeting(linkId)

    override fun currentRoom(): Room? = room

    override fun getUsers(): List<ARoomUser> = (application as MyApplication).callEngine.users

    /**
     * Drops each user whose uid equals the local user's: users with uids 1, 2 and 7 and a local
     * uid of 7 give 1 and 2.
     */
    override fun getRemoteUsers(): List<ARoomUser> = (application as MyApplication).callEngine.let { engine ->
        engine.users.filter { it.uid != engine.localUser.uid }
    }

    override fun setCurrentRoom(room: Room?) {
        this.room = room
    }
}
