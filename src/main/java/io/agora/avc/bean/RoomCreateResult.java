/*
 * Response to a room-create request, filled by Gson from the keys rid, topic, success and
 * initialStatus.
 */
package io.agora.avc.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoomCreateResult {
    @Expose
    @SerializedName("rid")
    private String rid;
    @Expose
    @SerializedName("topic")
    private String topic;
    /**
     * There is no constructor, and when the response lacks a key Gson leaves the field at its Java
     * default, so a missing success reads as false and a missing initialStatus as 0.
     */
    @Expose
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("initialStatus")
    private int initialStatus;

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
}
