// Stand-in for the native meeting core libvaloran (not in the tree): one entry of the core's user
// or media list (a user, or the stream of a user's screen share), turned into the beans
// ValoranEventsWrapper expects, names as bytes, the way native code hands them over.
package com.evdedex.standin;

import com.evdedex.valoran.bean.RoomUser;
import com.evdedex.valoran.bean.SimpleRoomUser;

final class Member {
    String uid;
    int streamId;
    String name;
    boolean thirdParty;
    String thirdPartyName;
    String thirdPartyAlias;
    String thirdPartyDepartment;
    String portraitId;
    int feature;

    boolean audio;
    boolean video;
    boolean audioPending;
    boolean videoPending;
    boolean speaking;
    boolean interrupt;
    boolean cloudRecording;
    int issueDumpState;

    int shareId;
    int parentStreamId;
    boolean watermark;
    /** True for the media-list entry of a screen share. */
    boolean shareStream;

    int quality;
    int width;
    int height;
    int fps;
    int bitrate;
    int streamType;
    int volume;
    int rotation;

    RoomUser toBean(boolean host) {
        RoomUser u = new RoomUser();
        u.streamId = streamId;
        u.nameBytes = bytes(name);
        u.uid = uid;
        u.isHost = host;
        u.isInterrupt = interrupt;
        u.isCloudRecording = cloudRecording;
        u.issueDumpState = issueDumpState;
        u.feature = feature;
        u.isThirdPartyLoggedIn = thirdParty;
        u.thirdPartyNameBytes = bytes(thirdPartyName);
        u.thirdPartyAliasBytes = bytes(thirdPartyAlias);
        u.thirdPartyDepartmentBytes = bytes(thirdPartyDepartment);
        u.audioState = audio;
        u.isAudioPending = audioPending;
        u.videoState = video;
        u.isVideoPending = videoPending;
        u.isSpeaking = speaking;
        u.shareId = shareId;
        u.parentStreamId = parentStreamId;
        u.hasWatermark = watermark;
        u.portraitId = portraitId;
        u.quality = quality;
        u.width = width;
        u.height = height;
        u.fps = fps;
        u.bitrate = bitrate;
        u.streamType = streamType;
        u.volume = volume;
        u.rotation = rotation;
        return u;
    }

    SimpleRoomUser toSimple() {
        SimpleRoomUser u = new SimpleRoomUser();
        u.streamId = streamId;
        u.uid = uid;
        u.nameBytes = bytes(name);
        u.thirdPartyNameBytes = bytes(thirdPartyName);
        u.thirdPartyAliasBytes = bytes(thirdPartyAlias);
        return u;
    }

    /** The media-list entry for this user's screen share. */
    Member shareEntry() {
        Member s = new Member();
        s.uid = uid;
        s.streamId = shareId;
        s.name = name;
        s.thirdParty = thirdParty;
        s.thirdPartyName = thirdPartyName;
        s.thirdPartyAlias = thirdPartyAlias;
        s.portraitId = portraitId;
        s.parentStreamId = streamId;
        s.watermark = watermark;
        s.video = true;
        s.shareStream = true;
        return s;
    }

    static byte[] bytes(String s) {
        // Same charset as ValoranEngine.joinRoom and ValoranEventsWrapper use (platform default).
        return s == null ? null : s.getBytes();
    }
}
