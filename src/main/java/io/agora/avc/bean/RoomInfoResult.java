/*
 * Room details returned by the server and read by Gson, including hosts, participants and a
 * password flag. The integer initialStatus packs four on/off flags, which the paired get and set
 * methods read and rewrite one bit at a time without touching the others.
 */
package io.agora.avc.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomInfoResult {
    @Expose
    @SerializedName("rid")
    private String rid;
    @Expose
    @SerializedName("topic")
    private String topic;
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
    @SerializedName("participants")
    private List<Participant> participants = null;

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

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getInitialStatus() {
        return initialStatus;
    }

    public void setInitialStatus(int initialStatus) {
        this.initialStatus = initialStatus;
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

    public List<Participant> getParticipants() {
        return participants;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    /**
     * Bit 0 of initialStatus, e.g. initialStatus 5 (binary 101) gives 1 here, 0 for video, 1 for
     * sharing and 0 for banned.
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
     * Rebuilds initialStatus as bits plus the kept bits 1 to 3, so bits must be 0 or 1, since a 2
     * would add into bit 1. Any bit from 4 upward in the old value is dropped, e.g. 17 with
     * setAudioMuted(0) becomes 0.
     */
    public void setAudioMuted(int bits) {
        initialStatus = bits + (initialStatus & (1 << 1)) + (initialStatus & (1 << 2)) + (initialStatus & (1 << 3));
    }

    public void setVideoMuted(int bits) {
        // Shifts bits into position 1 while keeping bits 0, 2 and 3, e.g. 4 with setVideoMuted(1)
        // gives 4 + 2 = 6.
        initialStatus = (initialStatus & 1) + (bits << 1) + (initialStatus & (1 << 2)) + (initialStatus & (1 << 3));
    }

    public void setSharing(int bits) {
        initialStatus = (initialStatus & 1) + (initialStatus & (1 << 1)) + (bits << 2) + (initialStatus & (1 << 3));
    }

    public void setBaned(int bits) {
        initialStatus = (initialStatus & 1) + (initialStatus & (1 << 1)) + (initialStatus & (1 << 2)) + (bits << 3);
    }
}
