// Stand-in for the io.agora.rtc SDK, which is not served here: what RtcEngine.create reads.
package io.agora.rtc;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    /** Already built, so callers can fill its fields directly. */
    public LogConfig mLogConfig = new LogConfig();

    public static class LogConfig {
        public String filePath;
        public int fileSize;
        public int level;
    }
}
