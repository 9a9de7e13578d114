/*
 * Plain data holder describing one room and its host, with public fields and no behavior beyond
 * toString. Each host text value has a paired byte array field that this class does not keep in
 * step.
 */
package com.evdedex.valoran.bean;

public class RoomInfo {
    public String rid;
    public String pwd;
    public boolean audioState;
    public boolean videoState;

    public String hostUid;
    public String hostName;
    public byte[] hostNameBytes;

    public String hostThirdPartyName;
    public byte[] hostThirdPartyNameBytes;

    public String hostThirdPartyAlias;
    public byte[] hostThirdPartyAliasBytes;

    public long elapsedTime;

    @Override
    public String toString() {
        // Includes the pwd field in plain text but leaves out every byte array field.
        return "RoomInfo{" +
                "rid='" + rid + '\'' +
                ", pwd='" + pwd + '\'' +
                ", audioState=" + audioState +
                ", videoState=" + videoState +
                ", hostUid='" + hostUid + '\'' +
                ", hostName='" + hostName + '\'' +
                ", hostThirdPartyName='" + hostThirdPartyName + '\'' +
                ", hostThirdPartyAlias='" + hostThirdPartyAlias + '\'' +
                ", elapsedTime=" + elapsedTime +
                '}';
    }
}
