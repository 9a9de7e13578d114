/*
 * Declares paired boolean getters and setters for a set of flags, plus extra setters and access to
 * developer options; how values are stored is left to implementations.
 */
package io.agora.avc.api

import io.agora.avc.app.developer.DeveloperOptions

interface FeatureToggles {
    fun isMuted(): Boolean
    fun setMuted(enable: Boolean)
    fun isVisible(): Boolean
    fun setVisible(enable: Boolean)
    fun isEnabled(): Boolean
    fun setEnabled(enable: Boolean)
    fun isShown(): Boolean
    fun setShown(enable: Boolean)
    fun isOpened(): Boolean
    fun setOpened(show: Boolean)
    fun isChanged(): Boolean
    fun setChanged(enable: Boolean)
    fun isLoggedIn(): Boolean
    fun setLoggedIn(change: Boolean)
    fun isAuto(): Boolean
    fun setAuto(open: Boolean)

    /**
     * These four setters have no matching getter here, so callers cannot read these flags back
     * through this interface.
     */
    fun setReadOnly(open: Boolean)
    fun setDebug(login: Boolean)
    fun setRemember(show: Boolean)
    fun setNotify(open: Boolean)
    fun getDeveloperSettings(): DeveloperOptions
}
