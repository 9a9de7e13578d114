// Stand-in for the io.agora.rtm SDK, which is not served here: file messages are never sent here.
package io.agora.rtm;

public class RtmFileMessage extends RtmMessage {
    RtmFileMessage() {
        super("");
    }
}
