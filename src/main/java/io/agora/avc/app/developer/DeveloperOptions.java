package io.agora.avc.app.developer;

/**
 * The developer toggles FeatureToggles keeps in memory, one field each: muted = RTC data channel,
 * visible = RTM connected, enabled = RTC metadata, shown = last-mile probe, opened = quality
 * report, changed = media background colour, loggedIn = Wi-Fi access point, auto = auto rating,
 * readOnly = video stats, debug = network evaluation, remember = auto login, notify = developer
 * entry. RTM and metadata start on, as the engine does.
 */
public class DeveloperOptions {

    private boolean muted;
    private boolean visible = true;
    private boolean enabled = true;
    private boolean shown;
    private boolean opened;
    private boolean changed;
    private boolean loggedIn;
    private boolean auto;
    private boolean readOnly;
    private boolean debug;
    private boolean remember;
    private boolean notify;

    public boolean isMuted() { return muted; }
    public void setMuted(boolean muted) { this.muted = muted; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isShown() { return shown; }
    public void setShown(boolean shown) { this.shown = shown; }
    public boolean isOpened() { return opened; }
    public void setOpened(boolean opened) { this.opened = opened; }
    public boolean isChanged() { return changed; }
    public void setChanged(boolean changed) { this.changed = changed; }
    public boolean isLoggedIn() { return loggedIn; }
    public void setLoggedIn(boolean loggedIn) { this.loggedIn = loggedIn; }
    public boolean isAuto() { return auto; }
    public void setAuto(boolean auto) { this.auto = auto; }
    public boolean isReadOnly() { return readOnly; }
    public void setReadOnly(boolean readOnly) { this.readOnly = readOnly; }
    public boolean isDebug() { return debug; }
    public void setDebug(boolean debug) { this.debug = debug; }
    public boolean isRemember() { return remember; }
    public void setRemember(boolean remember) { this.remember = remember; }
    public void setNotify(boolean notify) { this.notify = notify; }

    /** The room menu shows its quality report entry when this is on. */
    public boolean isQualityReportEnabled() { return opened; }

    /** The room menu shows its video rating entry when this is on. */
    public boolean isVideoRatingEnabled() { return auto; }
}
