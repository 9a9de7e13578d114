/*
 * Reduced participant record holding only stream id, uid and the three display names, each paired
 * with a byte array field. toString prints the text forms only.
 */
package com.evdedex.valoran.bean;

public class SimpleRoomUser {
    public int streamId;

    public String uid;
    public String name;
    public byte[] nameBytes;

    public String thirdPartyName;
    public byte[] thirdPartyNameBytes;

    public String thirdPartyAlias;
    public byte[] thirdPartyAliasBytes;

    @Override
    public String toString() {
        return "SimpleRoomUser{" +
                "streamId=" + streamId +
                ", uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", thirdPartyName='" + thirdPartyName + '\'' +
                ", thirdPartyAlias='" + thirdPartyAlias + '\'' +
                '}';
    }
}
