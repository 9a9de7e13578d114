package io.agora.avc.app.developer

/**
 * The developer options, in memory only (DeveloperRepositoryImpl names what each stands for).
 */
class DeveloperOptions {
    private var muted = false
    private var visible = false
    private var enabled = false
    private var shown = false
    private var opened = false
    private var changed = false
    private var loggedIn = false
    private var auto = false
    private var readOnly = false
    private var debug = false
    private var remember = false
    private var notify = false

    fun isMuted() = muted
    fun setMuted(value: Boolean) { muted = value }
    fun isVisible() = visible
    fun setVisible(value: Boolean) { visible = value }
    fun isEnabled() = enabled
    fun setEnabled(value: Boolean) { enabled = value }
    fun isShown() = shown
    fun setShown(value: Boolean) { shown = value }
    fun isOpened() = opened
    fun setOpened(value: Boolean) { opened = value }
    fun isChanged() = changed
    fun setChanged(value: Boolean) { changed = value }
    fun isLoggedIn() = loggedIn
    fun setLoggedIn(value: Boolean) { loggedIn = value }
    fun isAuto() = auto
    fun setAuto(value: Boolean) { auto = value }
    fun setReadOnly(value: Boolean) { readOnly = value }
    fun setDebug(value: Boolean) { debug = value }
    fun setRemember(value: Boolean) { remember = value }
    fun setNotify(value: Boolean) { notify = value }
}
