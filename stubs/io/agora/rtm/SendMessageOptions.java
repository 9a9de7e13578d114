// Stand-in for the io.agora.rtm SDK, which is not served here: peer message options (kept, unused).
package io.agora.rtm;

public class SendMessageOptions {
    public boolean enableOfflineMessaging;
    public boolean enableHistoricalMessaging;
}
