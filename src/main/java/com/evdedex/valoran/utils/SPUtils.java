package com.evdedex.valoran.utils;

import android.content.Context;
import android.content.SharedPreferences;

import io.agora.common.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one instance per preferences file name, cached in SP_UTILS_MAP for the life of the
 * process. The put methods commit synchronously and report success. clear and remove without a
 * flag use apply and report nothing.
 */
public class SPUtils {

    /**
     * Keyed by the normalized file name only. The mode is not part of the key.
     */
    private static final Map<String, SPUtils> SP_UTILS_MAP = new ConcurrentHashMap<>();
    private SharedPreferences sp;

    private SPUtils(final Context context, final String spName) {
        // The context is used only to open the file. The instance does not keep it.
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    private SPUtils(final Context context, final String spName, final int mode) {
        sp = context.getSharedPreferences(spName, mode);
    }

    public static SPUtils getInstance(final Context context) {
        // An empty name is treated as blank, so this opens the file named "spUtils".
        return getInstance(context, "", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(final Context context, final String spName) {
        return getInstance(context, spName, Context.MODE_PRIVATE);
    }

    /**
     * The first call for a name fixes the mode. A later call with the same name and another mode
     * gets the cached instance, opened with the first mode. A null or whitespace-only name, such
     * as "  ", maps to "spUtils".
     */
    public static SPUtils getInstance(final Context context, String spName, final int mode) {
        if (isSpace(spName)) spName = "spUtils";
        SPUtils spUtils = SP_UTILS_MAP.get(spName);
        if (spUtils == null) {
            synchronized (SPUtils.class) {
                // Reads the map again under the class lock, so two callers racing on a new name
                // create only one instance.
                spUtils = SP_UTILS_MAP.get(spName);
                if (spUtils == null) {
                    spUtils = new SPUtils(context, spName, mode);
                    SP_UTILS_MAP.put(spName, spUtils);
                }
            }
        }
        return spUtils;
    }

    /**
     * Return whether the string is null or consists only of whitespace.
     *
     * @param s The string.
     * @return {@code true}: null or whitespace only<br>{@code false}: otherwise
     */
    private static boolean isSpace(final String s) {
        // Null counts as blank, so a null name falls back to the default file.
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Remove all kv in sp.
     */
    public void clear() {
        // apply returns at once and writes to disk later. A failed write is not reported to the
        // caller.
        clear(false);
    }

    /**
     * @param isCommit Use {@link SharedPreferences.Editor#commit}.
     *                 Otherwise {@link SharedPreferences.Editor#apply}
     */
    public void clear(final boolean isCommit) {
        if (isCommit) {
            // commit blocks the calling thread until the write finishes.
            sp.edit().clear().commit();
        } else {
            sp.edit().clear().apply();
        }
    }

    /**
     * Return whether the sp contains the preference.
     *
     * @param key The key of sp.
     * @return {@code true}: contains<br>{@code false}: otherwise
     */
    public boolean contains(@NonNull final String key) {
        return sp.contains(key);
    }

    /**
     * Return all kv in sp.
     *
     * @return all kv in sp
     */
    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    /**
     * Return the value of sp associated with the key.
     *
     * @param key The key of sp.
     * @return The value of sp associated with the key.
     */
    public boolean getBoolean(@NonNull final String key) {
        // An absent key reads as false, the same as a stored false. Use contains to tell them
        // apart.
        return getBoolean(key, false);
    }

    /**
     * Return the value of sp associated with the key.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the key isn't exist.
     * @return The value of sp associated with the key.
     */
    public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * Return the value of sp associated with the key.
     *
     * @param key The key of sp.
     * @return The value of sp associated with the key.
     */
    public float getFloat(@NonNull final String key) {
        // An absent key reads as -1f, which cannot be told apart from a stored -1f without
        // contains.
        return getFloat(key, -1f);
    }

    /**
     * Return the value of sp associated with the key.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the key isn't exist.
     * @return The value of sp associated with the key.
     */
    public float getFloat(@NonNull final String key, final float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    /**
     * Return the value of sp associated with the key.
     *
     * @param key The key of sp.
     * @return The value of sp associated with the key.
     */
    public int getInt(@NonNull final String key) {
        // An absent key reads as -1, which is also a valid stored value.
        return getInt(key, -1);
    }

    /**
     * Return the value of sp associated with the key.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the key isn't exist.
     * @return The value of sp associated with the key.
     */
    public int getInt(@NonNull final String key, final int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    /**
     * Return the value of sp associated with the key.
     *
     * @param key The key of sp.
     * @return The value of sp associated with the key.
     */
    public long getLong(@NonNull final String key) {
        // An absent key reads as -1L.
        return getLong(key, -1L);
    }

    /**
     * Return the value of sp associated with the key.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the key isn't exist.
     * @return The value of sp associated with the key.
     */
    public long getLong(@NonNull final String key, final long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    /**
     * Return the value of sp associated with the key.
     *
     * @param key The key of sp.
     * @return The value of sp associated with the key.
     */
    public String getString(@NonNull final String key) {
        // An absent key reads as the empty string, not null.
        return getString(key, "");
    }

    /**
     * Return the value of sp associated with the key.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the key isn't exist.
     * @return The value of sp associated with the key.
     */
    public String getString(@NonNull final String key, final String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * Set the value of sp associated with the key.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     * @return {@code true}: success<br>{@code false}: fail
     */
    public boolean put(@NonNull final String key, final boolean value) {
        // Each put opens its own editor and commits on the calling thread. Many puts in a row mean
        // many disk writes.
        return sp.edit().putBoolean(key, value).commit();
    }

    /**
     * Set the value of sp associated with the key.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     * @return {@code true}: success<br>{@code false}: fail
     */
    public boolean put(@NonNull final String key, final float value) {
        return sp.edit().putFloat(key, value).commit();
    }

    /**
     * Set the value of sp associated with the key.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     * @return {@code true}: success<br>{@code false}: fail
     */
    public boolean put(@NonNull final String key, final int value) {
        return sp.edit().putInt(key, value).commit();
    }

    /**
     * Set the value of sp associated with the key.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     * @return {@code true}: success<br>{@code false}: fail
     */
    public boolean put(@NonNull final String key, final long value) {
        return sp.edit().putLong(key, value).commit();
    }

    /**
     * Set the value of sp associated with the key.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     * @return {@code true}: success<br>{@code false}: fail
     */
    public boolean put(@NonNull final String key, final String value) {
        return sp.edit().putString(key, value).commit();
    }

    /**
     * Remove the kv of sp associated with the key.
     *
     * @param key The key of sp.
     */
    public void remove(@NonNull final String key) {
        // Uses apply, so the removal is asynchronous and gives no result.
        remove(key, false);
    }

    /**
     * Remove the kv of sp associated with the key.
     *
     * @param key      The key of sp.
     * @param isCommit True to use {@link SharedPreferences.Editor#commit},
     *                 false to use {@link SharedPreferences.Editor#apply}
     */
    public void remove(@NonNull final String key, final boolean isCommit) {
        if (isCommit) {
            sp.edit().remove(key).commit();
        } else {
            sp.edit().remove(key).apply();
        }
    }
}
