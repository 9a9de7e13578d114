/*
 * Request body for creating a room, built through the constructor and turned into JSON by Gson
 * with the keys rid, topic, initialStatus and pwd.
 */
package io.agora.avc.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoomCreateBody {
    @SerializedName("rid")
    @Expose
    private String rid;
    @SerializedName("topic")
    @Expose
    private String topic;
    @SerializedName("initialStatus")
    @Expose
    private int initialStatus;
    @SerializedName("pwd")
    @Expose
    private String pwd;

    /**
     * Arguments come as rid, topic, pwd, initialStatus rather than in field order, so with three
     * String parameters a swapped topic and pwd still compiles and sends each value under the
     * other key.
     */
    public RoomCreateBody(String rid, String topic, String pwd, int initialStatus) {
        super();
        this.rid = rid;
        this.topic = topic;
        this.pwd = pwd;
        this.initialStatus = initialStatus;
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

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getInitialStatus() {
        return initialStatus;
    }

    public void setInitialStatus(int initialStatus) {
        this.initialStatus = initialStatus;
    }
}
