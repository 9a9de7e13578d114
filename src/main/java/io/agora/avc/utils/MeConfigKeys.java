package io.agora.avc.utils;

/**
 * <p>
 * Configuration keys for `me` module.
 * <p/>
 */
public class MeConfigKeys {
    /**
     * These string values are the stored keys; changing one orphans settings already saved under
     * the old name.
     */
    public static final String ME_AUDIO_ON = "ME_AUDIO_ON";
    public static final String ME_VIDEO_ON = "ME_VIDEO_ON";
    public static final String RESOLUTION_OPT = "RESOLUTION_OPT";
}
