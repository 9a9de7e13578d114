// Stand-in for the io.agora.rtm SDK, which is not served here: image messages are never sent here.
package io.agora.rtm;

public class RtmImageMessage extends RtmMessage {
    RtmImageMessage() {
        super("");
    }
}
