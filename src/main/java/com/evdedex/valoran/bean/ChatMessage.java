/*
 * Plain data holder for one chat message, with public fields and no behavior beyond toString. Each
 * text value, such as name or content, has a paired byte array field; nothing in this class keeps
 * a pair in step.
 */
package com.evdedex.valoran.bean;

public class ChatMessage {
    public String ownerUid;
    public String content;
    public byte[] bytesContent;

    public int chatId;
    public long ts;

    public String name;
    public byte[] nameBytes;

    public String thirdPartyName;
    public byte[] thirdPartyNameBytes;

    public String thirdPartyAlias;
    public byte[] thirdPartyAliasBytes;

    public String portraitId;
    public int status;

    @Override
    public String toString() {
        // Prints only the String forms; every byte array field is left out, as are no other
        // fields.
        return "ChatMessage{" +
                "chatId=" + chatId +
                ", ownerUid='" + ownerUid + '\'' +
                ", content='" + content + '\'' +
                ", ts=" + ts +
                ", name='" + name + '\'' +
                ", thirdPartyName='" + thirdPartyName + '\'' +
                ", thirdPartyAlias='" + thirdPartyAlias + '\'' +
                ", portraitId='" + portraitId + '\'' +
                ", status=" + status +
                '}';
    }
}
