/*
 * Keeps one DeveloperOptions object and forwards every flag getter and setter to it, logging most
 * reads and writes under a shared tag. No state lives in this class apart from that object, so
 * each setter's effect shows up in the matching getter and in the object handed out by
 * getDeveloperSettings. The injected repository only goes to BaseModel and is never used here.
 */
package io.agora.avc.repository.impl

import io.agora.avc.api.FeatureToggles
import io.agora.avc.app.developer.DeveloperOptions
import io.agora.frame.base.BaseModel
import io.agora.frame.data.IDataRepository
import io.agora.logger.LogConverter
import io.agora.logger.Logger
import javax.inject.Inject

/**
 * 开发者模式设置入口
 */
class DeveloperRepositoryImpl @Inject constructor(
    repository: IDataRepository?
) : BaseModel(repository), FeatureToggles {

    companion object {

        /**
         * Prefix for every log line this class writes, so developer-flag changes can be filtered
         * out of the log.
         */
        private const val TAG = "[Repository][developer]"
    }

    /**
     * Created once with the repository and never replaced, so all reads and writes through this
     * instance act on the same flags.
     */
    private val developerOptions: DeveloperOptions = DeveloperOptions()

    /**
     * 获取开发者模式状态 [DeveloperOptions]
     */
    override fun getDeveloperSettings(): DeveloperOptions {

        // Hands out the live field rather than a copy, so a caller that changes it changes what
        // every getter and setter below sees.
        return developerOptions
    }

    override fun setRemember(remember: Boolean) {

        // This setter logs the raw boolean, while most others format it through
        // LogConverter.enable.
        Logger.i(TAG, "login weWork, login:$remember")
        developerOptions.setRemember(remember)
    }

    override fun isEnabled(): Boolean {

        val result = developerOptions.isEnabled()
        // The flag is formatted only for the log; the caller gets the value from DeveloperOptions
        // unchanged.
        Logger.i(TAG, "is rtc metadata:${LogConverter.enable(result)}")
        return result
    }

    override fun setShown(shown: Boolean) {

        Logger.i(TAG, "set lastMile:${LogConverter.enable(shown)}")
        developerOptions.setShown(shown)
    }

    override fun isAuto(): Boolean {

        val result = developerOptions.isAuto()
        Logger.i(TAG, "is video score:${LogConverter.enable(result)}")
        return result
    }

    /**
     * The one getter that forwards without logging, so reads of this flag leave no trace in the
     * log.
     */
    override fun isShown() = developerOptions.isShown()

    override fun setVisible(visible: Boolean) {

        Logger.i(TAG, "set rtm:${LogConverter.enable(visible)}")
        developerOptions.setVisible(visible)
    }

    override fun isOpened(): Boolean {

        val result = developerOptions.isOpened()
        Logger.i(TAG, "quality report:${LogConverter.enable(result)}")
        return result
    }

    override fun setEnabled(enabled: Boolean) {

        Logger.i(TAG, "set rtc metadata:${LogConverter.enable(enabled)}")
        developerOptions.setEnabled(enabled)
    }

    override fun setOpened(opened: Boolean) {

        Logger.i(TAG, "quality report:${LogConverter.enable(opened)}")
        developerOptions.setOpened(opened)
    }

    override fun isVisible(): Boolean {

        val result = developerOptions.isVisible()
        Logger.i(TAG, "is rtm:${LogConverter.enable(result)}")
        return result
    }

    override fun isLoggedIn(): Boolean {

        val result = developerOptions.isLoggedIn()
        Logger.i(TAG, "is wifiAp opened:${LogConverter.enable(result)}")
        return result
    }

    override fun isChanged(): Boolean {

        val result = developerOptions.isChanged()
        Logger.i(TAG, "change main screen video background:${LogConverter.enable(result)}")
        return result
    }

    override fun setAuto(auto: Boolean) {

        Logger.i(TAG, "set video score:${LogConverter.enable(auto)}")
        developerOptions.setAuto(auto)
    }

    override fun setReadOnly(readOnly: Boolean) {

        Logger.i(TAG, "set show video data:${LogConverter.enable(readOnly)}")
        developerOptions.setReadOnly(readOnly)
    }

    override fun setChanged(changed: Boolean) {

        Logger.i(TAG, "change main screen video background:${LogConverter.enable(changed)}")
        developerOptions.setChanged(changed)
    }

    override fun setNotify(notify: Boolean) {

        // Like setRemember, setDebug and setLoggedIn, this logs the boolean as is, not through
        // LogConverter.
        Logger.i(TAG, "show developer, show:$notify")
        developerOptions.setNotify(notify)
    }

    override fun isMuted(): Boolean {

        val result = developerOptions.isMuted()
        Logger.i(TAG, "is rtc data channel:${LogConverter.enable(result)}")
        return result
    }

    override fun setDebug(debug: Boolean) {

        Logger.i(TAG, "open network evaluation, open:$debug")
        developerOptions.setDebug(debug)
    }

    override fun setMuted(muted: Boolean) {

        Logger.i(TAG, "set rtc data channel:${LogConverter.enable(muted)}")
        developerOptions.setMuted(muted)
    }

    override fun setLoggedIn(loggedIn: Boolean) {

        Logger.i(TAG, "set wifiAp opened:${loggedIn}")
        developerOptions.setLoggedIn(loggedIn)
    }
}
