package com.evdedex.valoran;

/**
 * Values handed to the meeting core as plain ints: ValoranEngine.Log passes LogLevel.getValue(),
 * configAudioEffects passes EffectType.getValue() next to each sound file.
 */
public class Constants {

    public enum LogLevel {
        DEBUG(0),
        INFO(1),
        WARN(2),
        ERROR(3);

        private final int value;

        LogLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The sounds the core plays on room events, once a file is configured for them.
     */
    public enum EffectType {
        USER_JOIN(1),
        USER_LEAVE(2),
        NEW_CHAT_MESSAGE(3),
        REMOTE_REQUEST(4);

        private final int value;

        EffectType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
