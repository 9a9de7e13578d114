package io.agora.avc

import io.agora.avc.bo.LocalUser

/**
 * What the app session holds for the parts outside the Dagger graph: the signed-in local user.
 */
class AppContainer {

    @Volatile
    private var localUser: LocalUser? = null

    fun setLocalUser(user: LocalUser?) {
        localUser = user
    }

    fun localUser(): LocalUser? = localUser
}
