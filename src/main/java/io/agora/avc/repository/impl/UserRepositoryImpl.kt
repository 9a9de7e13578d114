/*
 * Holds the local user's account data: a UserInfo cached in memory and stored as JSON through
 * spLite, plus a LocalUser built from it. getLocalUser returns the in-memory LocalUser if there is
 * one. Otherwise it takes the first UserInfo from storage or, when storage has none, from the
 * token request, copies it into a new LocalUser and keeps that LocalUser. Name and portrait
 * changes go to the server, and on success they are written back through
 * saveUserName/savePortraitId, which end in saveUserInfo so the LocalUser and the app container
 * stay current. @Synchronized methods and synchronized(localUserLock) blocks lock the same object.
 */
package io.agora.avc.repository.impl

import com.google.gson.JsonSyntaxException
import android.app.Application
import android.graphics.Bitmap
import com.evdedex.valoran.bean.RoomUser
import com.evdedex.valoran.bean.SimpleRoomUser
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import io.agora.avc.MyApplication
import io.agora.avc.api.UserRepository
import io.agora.avc.bo.InnerInfo
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.TokenReqBody
import io.agora.avc.bo.UserInfo
import io.agora.avc.bo.UserUpdateBody
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.di.singletons.SpLite
import io.agora.avc.extensions.copyFrom
import io.agora.avc.extensions.copyFromSimple
import io.agora.avc.net.api.ApiService
import io.agora.avc.net.bean.ApiResponse
import io.agora.frame.base.BaseModel
import io.agora.frame.data.IDataRepository
import io.agora.logger.Logger
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody

/** 用户数据仓库实现类 */
class UserRepositoryImpl @Inject constructor(
    private val application: Application, private val dataRepository: IDataRepository, private val spLite: SpLite
) : BaseModel(dataRepository), UserRepository {

    /**
     * Filled lazily by getUserInfo or set by saveUserInfo; once it is non-null, getUserInfo never
     * reads storage again.
     */
    private var localUserInfo: UserInfo? = null
    /**
     * Null until getLocalUser(platform, deviceName) completes, since saveLocalUser is the only
     * place that assigns it.
     */
    private var localUser: LocalUser? = null

    private val localUserLock: Any = this

    /**
     * Every UserInfo this request emits is passed to saveUserInfo before it reaches downstream
     * subscribers.
     */
    override fun queryLocalUserFromRemote(platform: String, deviceName: String): Observable<UserInfo> {
        return getRetrofitService(ApiService::class.java)
            .getToken(TokenReqBody(0, 1, platform, deviceName))
            .doOnNext { userInfo ->
                Logger.i(TAG, "query local user from remote")
                // Only when a name is already held in memory and differs from the server's does
                // the local name and portrait replace the server values. The update is then pushed
                // back to the server with a subscribe that only logs failures, so its result is never awaited here.
                if (localUser?.name != null && localUser?.name != userInfo.name) {
                    userInfo.name = if (localUser?.name == null) "" else localUser?.name!!
                    userInfo.portraitId = if (localUser?.portraitId == null) "1" else localUser?.portraitId!!
                    updateUserAccountInfo(localUser?.name, localUser?.portraitId).subscribe({}, { e ->
                        Logger.e(TAG, "update user account info error, error:", e)
                    })
                }
                saveUserInfo(userInfo);
            }
    }

    /**
     * Observable.concat subscribes to the token request only after the stored query completes
     * empty, and firstElement stops at the first item. With cached JSON present, no network call
     * is made; with none, the local source completes and the token request runs.
     */
    override fun getLocalUser(platform: String, deviceName: String): Observable<LocalUser> {
        localUser?.let {
            Logger.i(TAG, "get local user, user from memory, user:${it.logString()}")
            return Observable.just(it)
        }
        return Observable.concat(
            queryLocalUserFromLocal(),
            queryLocalUserFromRemote(platform, deviceName)
        ).firstElement().flatMapObservable { userInfo ->
            val user = this.localUser ?: LocalUser()
            updateUserInfo(user, userInfo)
            Logger.i(TAG, "get local user finally, user:${user.logString()}")
            saveLocalUser(user)
            Observable.just(user)
        }
    }

    /**
     * Does not load anything, so it returns null before the overload with platform and deviceName
     * has finished.
     */
    override fun getLocalUser(): LocalUser? = localUser

    /**
     * Reads storage on every call without touching localUserInfo; malformed JSON is logged and
     * gives null.
     */
    override fun loadUserInfoFromCache(): UserInfo? {
        val userInfoRaw = spLite.getUserInfoJson()
        return try {
            GsonUtils.fromJson(userInfoRaw, UserInfo::class.java)
        } catch (e: JsonSyntaxException) {
            Logger.e(TAG, "get user info error, error:", e);
            null
        }
    }

    /** 直接从本地获取用户数据 */
    private fun queryLocalUserFromLocal(): Observable<UserInfo> {
        // Emits the stored UserInfo without calling onComplete afterwards, so it relies on
        // firstElement in getLocalUser to end the sequence.
        return Observable.create { emitter ->
            val userInfo = getUserInfo();
            if (userInfo == null) {
                emitter.onComplete();
            } else {
                Logger.i(TAG, "query local user from local");
                emitter.onNext(userInfo);
            }
        }
    }

    /** 通过接口更新用户名和头像 */
    private fun updateUserAccountInfo(userName: String?, portraitId: String?): Observable<ApiResponse> {
        val body = UserUpdateBody(name = userName, portraitId = portraitId)
        return getRetrofitService(ApiService::class.java)
            .updateUser(body).doOnNext {
                // Local data changes only on a successful response, and only for arguments that
                // are non-null, so updateUserName leaves the stored portrait as it is.
                if (it?.success == true) {
                    userName?.let { saveUserName(it) }
                    portraitId?.let { savePortraitId(it) }
                }
            }
    }

    /**
     * The token is copied as is, and thirdPartyInnerSession becomes null when innerInfo is absent.
     */
    private fun updateUserInfo(user: LocalUser, userInfo: UserInfo) {
        Logger.i(TAG, "update user info:${userInfo}")
        user.token = userInfo.token
        user.thirdPartyInnerSession = if (null == userInfo.innerInfo) null else userInfo.innerInfo!!.innerSession
        updateARoomUserInfo(user, userInfo)
    }

    private fun updateARoomUserInfo(aRoomUser: ARoomUser, userInfo: UserInfo) {
        aRoomUser.name = userInfo.name
        aRoomUser.portraitId = userInfo.portraitId
        aRoomUser.streamId = userInfo.streamId
        aRoomUser.uid = userInfo.uid
        // Without innerInfo the existing third-party fields are left unchanged here;
        // clearLocalUser is what resets them.
        if (null != userInfo.innerInfo) {
            aRoomUser.isThirdPartyLoggedIn = true
            aRoomUser.thirdPartyName = userInfo.innerInfo!!.name
            aRoomUser.thirdPartyAlias = userInfo.innerInfo!!.alias
            aRoomUser.thirdPartyDepartment = userInfo.innerInfo!!.department
        }
    }

    /**
     * Refreshes the LocalUser first, so the app container receives the updated object. When
     * justInMemory is true, the JSON write to spLite is skipped, so the change is lost on restart.
     */
    @Synchronized
    override fun saveUserInfo(userInfo: UserInfo, justInMemory: Boolean) {
        Logger.i(TAG, "save user info, user info:${userInfo}");
        localUser?.let { updateUserInfo(it, userInfo) }
        localUserInfo = userInfo;

        if (application is MyApplication) {
            Logger.i(TAG, "refresh app container local user:${localUser?.logString()}")
            application.getAppContainer().setLocalUser(localUser)
        }
        if (justInMemory) {
            return
        }
        Logger.i(TAG, "set user info, uid:${userInfo.uid}")
        val userInfoRaw = GsonUtils.toJson(userInfo)
        spLite.saveUserInfoJson(userInfoRaw);
    }

    /**
     * Does nothing when getUserInfo returns null; a null value removes innerInfo from the saved
     * UserInfo.
     */
    @Synchronized
    override fun saveInnerInfo(value: InnerInfo?, justInMemory: Boolean) {
        getUserInfo()?.let {
            Logger.i(TAG, "save inner info, inner info:${value}");
            it.innerInfo = value;
            saveUserInfo(it, justInMemory);
        }
    }

    @Synchronized
    private fun saveLocalUser(loggedInUser: LocalUser) {
        localUser = loggedInUser
    }


    /**
     * Changes the cached UserInfo object in place before saving it, so anyone holding that
     * reference also sees the new name.
     */
    @Synchronized
    override fun saveUserName(value: String) {
        getUserInfo()?.let {
            Logger.i(TAG, "save user name, username:${value}");
            it.name = value;
            saveUserInfo(it);
        }
    }

    @Synchronized
    override fun savePortraitId(value: String) {
        getUserInfo()?.let {
            Logger.i(TAG, "save portraitId, portraitId:${value}");
            it.portraitId = value;
            saveUserInfo(it);
        }
    }

    /**
     * Resets the third-party flags on the LocalUser directly, because updateARoomUserInfo never
     * clears them, and then removes innerInfo from the saved UserInfo.
     */
    override fun clearLocalUser() {
        localUser?.let { resetThirdPartyInfo(it) }
        saveInnerInfo(null)
    }

    /**
     * Resets only per-session state such as host, media, speaking and share fields; name, uid,
     * streamId and token are kept.
     */
    override fun resetLocalUser() {
        Logger.i(TAG, "reset local user, user: ${localUser?.logString()}")

        localUser?.isHost = false
        localUser?.isInterrupt = false
        localUser?.isCloudRecording = false
        localUser?.inviteBy = null
        localUser?.audioState = false
        localUser?.isAudioPending = false
        localUser?.videoState = false
        localUser?.isVideoPending = false
        localUser?.isSpeaking = false
        localUser?.quality = 0
        localUser?.shareId = 0
        localUser?.parentStreamId = 0
    }

    private fun resetThirdPartyInfo(user: ARoomUser) {
        user.isThirdPartyLoggedIn = false
        user.thirdPartyName = null
        user.thirdPartyAlias = null
        user.thirdPartyDepartment = null
    }


    /**
     * Checks memory first, then storage. A parse failure leaves localUserInfo null, so the next
     * call reads storage again.
     */
    override fun getUserInfo(): UserInfo? {
        if (localUserInfo != null) {
            Logger.i(TAG, "get user info, user info:${localUserInfo}");
            return localUserInfo;
        }
        val userInfoRaw = spLite.getUserInfoJson()
        localUserInfo = try {
            GsonUtils.fromJson(userInfoRaw, UserInfo::class.java)
        } catch (e: JsonSyntaxException) {
            Logger.e(TAG, "get user info error, error:", e);
            null
        }
        localUserInfo?.let {
            Logger.i(TAG, "get user info, user info:${localUserInfo}");
            return localUserInfo;
        }
        Logger.i(TAG, "get user info, user info:null");
        return null;
    }

    /**
     * Applies copyFrom under the lock and returns localUser?.copy() rather than the shared
     * instance; the result is null while no LocalUser exists.
     */
    override fun updateLocalUserByRoomUser(that: RoomUser): LocalUser? {
        // These update methods lock localUserLock, which is the same instance monitor used by the
        // @Synchronized methods.
        synchronized(localUserLock)
        {
            Logger.i(
                TAG, "update local user by room user, " + "user:{uid:${that.uid}, streamId:${that.streamId}}"
            )
            this.localUser?.let { it.copyFrom(that) }
            return this.localUser?.copy()
        }
    }

    /**
     * Same pattern as updateLocalUserByRoomUser, but it merges the fields through
     * LocalUser.update.
     */
    override fun updateLocalUserByARoomUser(user: ARoomUser): LocalUser? {
        synchronized(localUserLock)
        {
            Logger.i(
                TAG,
                "update local user by aroom user, " + "user:{uid:${user.uid}, streamId:${user.streamId}}"
            )
            localUser?.update(user)
            return localUser?.copy()
        }
    }

    /**
     * Merges the fields under the lock without returning anything; it is a no-op while localUser
     * is null.
     */
    override fun updateLocalUserBySimpleRoomUser(that: SimpleRoomUser) {
        synchronized(localUserLock)
        {
            Logger.i(
                TAG, "update local user by simple room user, user:{uid:" + that.uid + ", streamId:" + that.streamId + "}"
            )
            this.localUser?.let { it.copyFromSimple(that) }
        }
    }

    /**
     * Sends only the name; the null portrait also keeps the success handler from touching the
     * stored portrait.
     */
    override fun updateUserName(userName: String): Observable<ApiResponse> {
        Logger.i(TAG, "update user name, userName:${userName}");
        return updateUserAccountInfo(userName, null);
    }

    /**
     * Sends only the portrait; the null name also keeps the success handler from touching the
     * stored name.
     */
    override fun updatePortraitId(portraitId: String): Observable<ApiResponse> {
        Logger.i(TAG, "update portrait id, portraitId:${portraitId}");
        return updateUserAccountInfo(null, portraitId);
    }

    /**
     * The returned UserInfo is not saved here, so callers must pass it to saveUserInfo to keep
     * local state in sync.
     */
    override fun uploadAvatar(bitmap: Bitmap): Observable<UserInfo> {
        return getRetrofitService(ApiService::class.java).uploadPortrait(buildAvatarBody(bitmap))
    }

    /**
     * build avatar body
     * @param bitmap bitmap for upload
     * @return MultipartBody
     */
    private fun buildAvatarBody(bitmap: Bitmap): MultipartBody {
        // compressByQuality lowers JPEG-style quality until the bytes fit within 1024 * 1024 =
        // 1,048,576 bytes, and the result is sent as the "portrait" form part.
        return MultipartBody.Builder().addFormDataPart(
            "portrait", "user-avatar.png", RequestBody.create(
                MultipartBody.FORM, ImageUtils.compressByQuality(bitmap, 1024 * 1024L)
            )
        ).setType(MultipartBody.FORM).build()

    }

    companion object {
        /**
         * Prefix shared by every log line this repository writes.
         */
        private const val TAG = "[Repository][User]"
    }
}
