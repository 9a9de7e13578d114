package io.agora.avc.api

import android.graphics.Bitmap
import com.evdedex.valoran.bean.RoomUser
import com.evdedex.valoran.bean.SimpleRoomUser
import io.agora.avc.bo.InnerInfo
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.UserInfo
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.net.bean.ApiResponse
import io.agora.avc.utils.DeviceInfo
import io.reactivex.Observable

/**
 * The account of this device: signed in with getToken, kept in memory and in SpLite, renamed and
 * given a portrait through the account service.
 */
interface UserRepository {

    fun queryLocalUserFromRemote(
        platform: String = DeviceInfo.getPlatform(),
        deviceName: String = DeviceInfo.getDeviceName()
    ): Observable<UserInfo>

    /** The local user: from memory, else the stored account, else a new one from getToken. */
    fun getLocalUser(platform: String, deviceName: String): Observable<LocalUser>

    /** The local user held in memory, or null before sign-in. */
    fun getLocalUser(): LocalUser?

    fun loadUserInfoFromCache(): UserInfo?

    fun getUserInfo(): UserInfo?

    fun saveUserInfo(userInfo: UserInfo, justInMemory: Boolean = false)

    fun saveInnerInfo(value: InnerInfo?, justInMemory: Boolean = false)

    fun saveUserName(value: String)

    fun savePortraitId(value: String)

    fun clearLocalUser()

    fun resetLocalUser()

    fun updateLocalUserByRoomUser(that: RoomUser): LocalUser?

    fun updateLocalUserByARoomUser(user: ARoomUser): LocalUser?

    fun updateLocalUserBySimpleRoomUser(that: SimpleRoomUser)

    fun updateUserName(userName: String): Observable<ApiResponse>

    fun updatePortraitId(portraitId: String): Observable<ApiResponse>

    /** Uploads the portrait; the answer carries the new portrait id. */
    fun uploadAvatar(bitmap: Bitmap): Observable<UserInfo>
}
