/*
 * Gson-mapped set of audio, video, mute and share flags plus a share id, exchanged as JSON under
 * the keys named in each @SerializedName.
 */
package io.agora.avc.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Options {
    @SerializedName("audio")
    @Expose
    private boolean audio;
    /**
     * The JSON key is isShare while the accessors are isShare() and setShare(), so renaming the
     * accessors does not change the wire name; Gson reads the field, not the methods.
     */
    @SerializedName("isShare")
    @Expose
    private boolean isShare;
    @SerializedName("shareId")
    @Expose
    private int shareId;
    @SerializedName("video")
    @Expose
    private boolean video;
    @SerializedName("isMute")
    @Expose
    private boolean isMute;

    public boolean isIsMute() {
        return isMute;
    }

    public void setIsMute(boolean isMute) {
        this.isMute = isMute;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }
}
