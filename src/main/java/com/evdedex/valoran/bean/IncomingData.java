/*
 * Plain holder with six public string fields and one byte array, set directly by callers with no
 * checks; toString prints every string field but leaves out inviterNameBytes.
 */
package com.evdedex.valoran.bean;

public class IncomingData {
    public String rid;
    public String pwd;
    public String ticket;
    public String requestId;
    public String inviterName;
    public String inviterAvatar;
    public byte[] inviterNameBytes;

    @Override
    public String toString() {
        return "IncomingData{" +
                "rid='" + rid + '\'' +
                ", pwd='" + pwd + '\'' +
                ", ticket='" + ticket + '\'' +
                ", requestId='" + requestId + '\'' +
                ", inviterName='" + inviterName + '\'' +
                ", inviterAvatar='" + inviterAvatar + '\'' +
                '}';
    }
}
