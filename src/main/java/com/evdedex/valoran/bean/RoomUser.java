/*
 * Plain data holder for one participant's state in a room: identity, host and recording flags,
 * audio and video state, sharing links and live media statistics. Each text value has a paired
 * byte array field that this class does not keep in step. Its two string methods split the fields
 * between identity and state on one side and media figures on the other.
 */
package com.evdedex.valoran.bean;

public class RoomUser {
    public int streamId;

    public String name;
    public byte[] nameBytes;

    public String uid;
    public boolean isHost;
    public boolean isInterrupt;
    public boolean isCloudRecording;
    public int issueDumpState;
    public int feature;

    public boolean isThirdPartyLoggedIn;
    public String thirdPartyName;
    public byte[] thirdPartyNameBytes;
    public String thirdPartyDepartment;
    public byte[] thirdPartyDepartmentBytes;
    public String thirdPartyAlias;
    public byte[] thirdPartyAliasBytes;

    public String inviteBy;
    public byte[] inviteByBytes;

    public boolean audioState;
    public boolean isAudioPending;
    public boolean videoState;
    public boolean isVideoPending;
    public boolean isSpeaking;

    public int shareId;
    public int parentStreamId;
    public boolean hasWatermark;

    public String portraitId;

    /**
     * quality is printed by toString, while the values from width down to volume go through
     * mediaStaticsToString; rotation appears in neither.
     */
    public int quality;
    public int width;
    public int height;
    public int fps;
    public int bitrate;
    public int streamType;
    public int volume;
    public int rotation;

    /**
     * Builds a short line of media figures only, e.g. volume=5, width=640, height=360, fps=15,
     * bitrate=800, streamType=1, so these numbers can be logged apart from the identity fields.
     */
    public String mediaStaticsToString() {
        return "volume=" + volume +
                ", width=" + width +
                ", height=" + height +
                ", fps=" + fps +
                ", bitrate=" + bitrate +
                ", streamType=" + streamType;
    }

    @Override
    public String toString() {
        // Leaves out the byte arrays, thirdPartyDepartment, thirdPartyAlias, portraitId and the
        // media figures other than quality.
        return "RoomUser{" +
                "streamId=" + streamId +
                ", name='" + name + '\'' +
                ", uid='" + uid + '\'' +
                ", isHost=" + isHost +
                ", isInterrupt=" + isInterrupt +
                ", isCloudRecording=" + isCloudRecording +
                ", issueDumpState=" + issueDumpState +
                ", feature=" + feature +
                ", isThirdPartyLoggedIn=" + isThirdPartyLoggedIn +
                ", thirdPartyName='" + thirdPartyName + '\'' +
                ", inviteBy='" + inviteBy + '\'' +
                ", audioState=" + audioState +
                ", isAudioPending=" + isAudioPending +
                ", videoState=" + videoState +
                ", isVideoPending=" + isVideoPending +
                ", isSpeaking=" + isSpeaking +
                ", shareId=" + shareId +
                ", parentStreamId=" + parentStreamId +
                ", hasWatermark=" + hasWatermark +
                ", quality=" + quality +
                '}';
    }
}
