/*
 * Response to a user upload, holding only the portraitId string that Gson reads from the JSON key
 * of the same name.
 */
package io.agora.avc.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UsrUploadResult {
    @Expose
    @SerializedName("portraitId")
    private String portraitId;

    public String getPortraitId() {
        return portraitId;
    }

    public void setPortraitId(String portraitId) {
        this.portraitId = portraitId;
    }
}
