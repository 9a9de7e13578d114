/*
 * Server response to joining a room, read by Gson, carrying the room id, topic, hosts and password
 * flag along with signalAccount, mediatoken and an SdkConfigs object. initialStatus holds four
 * flags in its low bits, which the accessor pairs at the end unpack and repack.
 */
package io.agora.avc.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomJoinResult {
    @Expose
    @SerializedName("rid")
    private String rid;
    @Expose
    @SerializedName("topic")
    private String topic;
    /**
     * Gson leaves this false when the key is absent, the same as an explicit false.
     */
    @Expose
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("initialStatus")
    private int initialStatus;
    @Expose
    @SerializedName("hosts")
    private List<String> hosts = null;
    @Expose
    @SerializedName("hasPwd")
    private boolean hasPwd;
    @Expose
    @SerializedName("signalAccount")
    private String signalAccount;
    @Expose
    @SerializedName("mediatoken")
    private String mediatoken;
    @Expose
    @SerializedName("sdkConfigs")
    private SdkConfigs sdkConfigs;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getInitialStatus() {
        return initialStatus;
    }

    public void setInitialStatus(int initialStatus) {
        this.initialStatus = initialStatus;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public List<String> getHosts() {
        return hosts;
    }

    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public String getSignalAccount() {
        return signalAccount;
    }

    public void setSignalAccount(String signalAccount) {
        this.signalAccount = signalAccount;
    }

    public String getMediatoken() {
        return mediatoken;
    }

    public void setMediatoken(String mediatoken) {
        this.mediatoken = mediatoken;
    }

    public SdkConfigs getSdkConfigs() {
        return sdkConfigs;
    }

    public void setSdkConfigs(SdkConfigs sdkConfigs) {
        this.sdkConfigs = sdkConfigs;
    }

    /**
     * Each getter masks one bit and shifts it to the bottom, so every result is 0 or 1, e.g.
     * initialStatus 10 (binary 1010) yields audio 0, video 1, sharing 0, banned 1.
     */
    public int getAudioMuted() {
        return initialStatus & 1;
    }

    public int getVideoMuted() {
        return (initialStatus & (1 << 1)) >> 1;
    }

    public int getSharing() {
        return (initialStatus & (1 << 2)) >> 2;
    }

    public int getBaned() {
        return (initialStatus & (1 << 3)) >> 3;
    }

    /**
     * Setters sum the untouched bits with the new one using + rather than |, so bits must be 0 or
     * 1, because a larger value carries into neighboring flags.
     */
    public void setAudioMuted(int bits) {
        initialStatus = bits + (initialStatus & (1 << 1)) + (initialStatus & (1 << 2)) + (initialStatus & (1 << 3));
    }

    public void setVideoMuted(int bits) {
        initialStatus = (initialStatus & 1) + (bits << 1) + (initialStatus & (1 << 2)) + (initialStatus & (1 << 3));
    }

    public void setSharing(int bits) {
        initialStatus = (initialStatus & 1) + (initialStatus & (1 << 1)) + (bits << 2) + (initialStatus & (1 << 3));
    }

    /**
     * Bits 4 and up of the old value are not carried over, e.g. 26 (binary 11010) with setBaned(1)
     * becomes 2 + 8 = 10.
     */
    public void setBaned(int bits) {
        initialStatus = (initialStatus & 1) + (initialStatus & (1 << 1)) + (initialStatus & (1 << 2)) + (bits << 3);
    }
}
