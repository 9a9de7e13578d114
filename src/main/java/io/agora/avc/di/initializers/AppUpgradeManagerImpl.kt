/*
 * Decides from a remote version record whether the app must or should upgrade, and stores an
 * upgrade notice only when it changes. Both checks need a minimum entry, a latest entry and a
 * download URL, then compare dotted version strings numerically. The optional prompt remembers the
 * last latest version offered, so it appears once per release.
 */
package io.agora.avc.di.initializers

import android.text.TextUtils
import io.agora.avc.api.AppConfigRepository
import io.agora.avc.bo.AppVersion
import io.agora.avc.bo.Latest
import io.agora.avc.di.singletons.SpLiteDelegate
import io.agora.logger.Logger
import javax.inject.Inject
import kotlin.math.min

class AppUpgradeManagerImpl @Inject constructor (
    private val appConfigRepository: AppConfigRepository
) : AppUpgradeManager {

    companion object {
        private const val TAG = "[COMM][AppUpgradeManager]"
        private const val UPGRADE_TYPE = 0
    }

    /**
     * compare published version and local version
     *
     * @param upg published version in remote
     * @param local local version
     * @return true if the local version is lower than the published one
     */
    private fun isVersionLower(upg: String?, local: String?): Boolean {
        try {
            if (upg.isNullOrEmpty() || local.isNullOrEmpty()) {
                return false
            }
            // Trailing empty pieces from a final dot are dropped, so "2.1." compares as "2.1".
            val s1 = upg.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val s2 = local.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            //如果版本号不一致，选择小的
            var num = min(s1.size, s2.size)
            if (num > 0) {
                var i = 0
                do {
                    // Compares the same index in both arrays, e.g. remote "1.10" against local
                    // "1.9" gives 9 - 10 = -1, so local is lower. A non-numeric piece throws and
                    // ends up returning false.
                    val temp = s2[i++].toInt() - s1[i - 1].toInt()
                    if (temp > 0) {
                        return false
                    } else if (temp < 0) {
                        return true
                    }
                } while (i < num)
            }
            // When all shared parts are equal, local is lower only if it has fewer parts, e.g.
            // local "1.2" against remote "1.2.1".
            if (s2.size < s1.size) {
                return true
            }
        } catch (e: Exception) {
            Logger.e(TAG, "app upgrade error,because remote version format error", e)
        }
        return false
    }

    override fun saveNewMessage(msg: String): Boolean {
        // Returns true only for a non-empty notice that differs from the stored one, which is then
        // saved, so a repeated notice reports false.
        if (!TextUtils.isEmpty(msg) && msg != appConfigRepository.getUpgradeNotice()) {
            appConfigRepository.saveUpgradeNotice(msg)
            return true
        }
        return false
    }

    override fun needForceUpgrade(version: AppVersion?, localVersion: String) : Boolean {
        if (version == null) return false
        val minimum = version.minimum
        val latest = version.latest
        return if (minimum == null || latest == null) {
            false
        } else {
            val downUrl = getDownloadUrl(latest)
            if (downUrl == null) {
                false
            } else {
                val minimumVersion = minimum.v
                val latestVersion = latest.v
                // Forcing depends only on the minimum version; the latest entry only has to yield
                // a download URL.
                return isVersionLower(minimumVersion, localVersion)
            }
        }
    }

    override fun needUpgrade(version: AppVersion?, localVersion: String): Boolean {
        if (version == null) {
            return false
        } else {
            val minimum = version.minimum
            val latest = version.latest
            return if (minimum == null || latest == null) {
                false
            } else {
                val downUrl = getDownloadUrl(latest)
                if (downUrl == null) {
                    false
                } else {
                    val minimumVersion = minimum.v
                    val latestVersion = latest.v
                    // Below the minimum the answer is true on every call, without touching the
                    // stored version.
                    if (isVersionLower(minimumVersion, localVersion)) {
                        return true
                    } else {
                        if (isVersionLower(latestVersion, localVersion)) {
                            // The stored version is the latest one already offered; saving it
                            // makes later calls for the same release return false until a newer
                            // latest version arrives.
                            val version = SpLiteDelegate.version
                            if (latestVersion != version) {
                                SpLiteDelegate.version = latestVersion ?: return false
                                return true
                            }
                            return false
                        } else {
                            return false
                        }
                    }
                }
            }
        }
    }

    override fun getDownloadUrl(latestVersion: Latest): String? {
        return if ("local" == "google") {
            latestVersion.gp_url
        } else {
            latestVersion.url
        }
    }
}
