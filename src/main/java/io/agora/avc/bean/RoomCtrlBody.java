/*
 * Request body for a room control call: a room id, an operation string, the target ids and an
 * optional options payload, all serialized by Gson.
 */
package io.agora.avc.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomCtrlBody {
    @SerializedName("rid")
    @Expose
    private String rid;
    @SerializedName("op")
    @Expose
    private String op;
    @SerializedName("targets")
    @Expose
    private List<String> targets = null;
    /**
     * Typed as Object so any payload, such as an Options instance, can be attached with
     * setOptions. The constructor leaves it null, and Gson's default settings leave null fields
     * out of the JSON.
     */
    @SerializedName("options")
    @Expose
    private Object options;

    public RoomCtrlBody(String rid, String op, List<String> targets) {
        super();
        this.rid = rid;
        this.op = op;
        this.targets = targets;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public List<String> getTargets() {
        return targets;
    }

    public void setTargets(List<String> targets) {
        this.targets = targets;
    }

    public Object getOptions() {
        return options;
    }

    public void setOptions(Object options) {
        this.options = options;
    }
}
