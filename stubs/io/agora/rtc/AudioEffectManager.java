// Stand-in for the io.agora.rtc SDK, which is not served here: the engine's sound-effect player.
// Nothing is played; preloaded files and played effects are kept for tests to read.
package io.agora.rtc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AudioEffectManager {
    private final Map<Integer, String> preloaded = new LinkedHashMap<>();
    private final List<Integer> played = new ArrayList<>();

    public int preloadEffect(int soundId, String filePath) {
        if (filePath == null || filePath.isEmpty()) return -2;
        preloaded.put(soundId, filePath);
        return 0;
    }

    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        if (filePath == null || filePath.isEmpty()) return -2;
        played.add(soundId);
        return 0;
    }

    /** Stand-in only: effect id to file, as preloaded. */
    public Map<Integer, String> getPreloaded() {
        return new LinkedHashMap<>(preloaded);
    }

    /** Stand-in only: the ids of the effects played, in order. */
    public List<Integer> getPlayed() {
        return new ArrayList<>(played);
    }
}
