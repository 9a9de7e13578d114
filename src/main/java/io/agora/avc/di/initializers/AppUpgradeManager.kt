package io.agora.avc.di.initializers

import io.agora.avc.bo.AppVersion
import io.agora.avc.bo.Latest

/**
 * Decides from the published versions whether the app should (or must) upgrade, and from where.
 */
interface AppUpgradeManager {
    /** True when [msg] is a new upgrade notice (it is stored then). */
    fun saveNewMessage(msg: String): Boolean

    fun needForceUpgrade(version: AppVersion?, localVersion: String): Boolean

    fun needUpgrade(version: AppVersion?, localVersion: String): Boolean

    fun getDownloadUrl(latestVersion: Latest): String?
}
