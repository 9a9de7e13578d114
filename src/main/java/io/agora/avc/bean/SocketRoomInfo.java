/*
 * Room record as delivered over the socket, mapped by Gson from keys including _id and __v, the
 * creation time as text, pwd, mediatoken, hosts and SdkConfigs. Its initialStatus uses the same
 * four-flag layout as RoomInfoResult and RoomJoinResult, read and written through the bit
 * accessors.
 */
package io.agora.avc.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocketRoomInfo {
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("rid")
    private String rid;
    @Expose
    @SerializedName("initialStatus")
    private int initialStatus;
    @Expose
    @SerializedName("topic")
    private String topic;
    /**
     * Kept as the raw string from the JSON, and nothing here parses it into a date.
     */
    @Expose
    @SerializedName("createTime")
    private String createTime;
    @Expose
    @SerializedName("sdkConfigs")
    private SdkConfigs sdkConfigs;
    @Expose
    @SerializedName("pwd")
    private String pwd;
    @Expose
    @SerializedName("__v")
    private int v;
    @Expose
    @SerializedName("mediatoken")
    private String mediatoken;
    @Expose
    @SerializedName("hosts")
    private List<String> hosts = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getHosts() {
        return hosts;
    }

    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }

    public SdkConfigs getSdkConfigs() {
        return sdkConfigs;
    }

    public void setSdkConfigs(SdkConfigs sdkConfigs) {
        this.sdkConfigs = sdkConfigs;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public String getMediatoken() {
        return mediatoken;
    }

    public void setMediatoken(String mediatoken) {
        this.mediatoken = mediatoken;
    }

    /**
     * Bits 0 to 3 are audio muted, video muted, sharing and banned, e.g. initialStatus 3 (binary
     * 0011) reads audio 1, video 1, sharing 0, banned 0.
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
     * Writes bits unshifted into bit 0 and re-adds bits 1 to 3, so a value above 1 would spill
     * into the video flag, and bits 4 and higher of the old value are lost.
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

    public void setBaned(int bits) {
        initialStatus = (initialStatus & 1) + (initialStatus & (1 << 1)) + (initialStatus & (1 << 2)) + (bits << 3);
    }

}
