package io.agora.avc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * <p>
 * Local SharedPreferences Related Operation.
 * <p/>
 */
public final class SharedPrefsUtils {

    /**
     * Constructor
     */
    private SharedPrefsUtils() {
    }

    /**
     * Get Value as String.
     *
     * @param context
     * @param key
     * @return {@link String}
     */
    public static String getStringPreference(Context context, String key) {
        // Every method here uses the context's default preferences file. The result is null when
        // the key is absent.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return ((settings == null) ? null : settings.getString(key, null));
    }

    /**
     * Set Value as String.
     *
     * @param context
     * @param key
     * @param value
     * @return {@link boolean}, if set success will be returned true, else false
     */
    public static boolean setStringPreference(Context context, String key, String value) {
        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean flag = false;
        // A null or empty key is rejected and false is returned. Putting a null value removes the
        // key.
        if ((mySharedPreferences != null) && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor localEditor = mySharedPreferences.edit();
            localEditor.putString(key, value);
            // commit writes to disk synchronously and reports success, so it blocks the calling
            // thread.
            flag = localEditor.commit();
        }
        return flag;
    }

    /**
     * getFloatPreference
     *
     * @param context
     * @param def
     * @return {@link float}
     */
    public static float getFloatPreference(Context context, String key, float def) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Reading a key stored under a different type throws ClassCastException rather than
        // returning def; the same holds for the other getters.
        return ((settings == null) ? def : settings.getFloat(key, def));
    }

    /**
     * Set Value as float
     *
     * @param context
     * @param key
     * @param value
     * @return {@link boolean}, if set success will be returned true, else false
     */
    public static boolean setFloatPreference(Context context, String key, float value) {
        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean flag = false;
        // Unlike the String setter, the numeric and boolean setters do not check for an empty key.
        if (mySharedPreferences != null) {
            SharedPreferences.Editor localEditor = mySharedPreferences.edit();
            localEditor.putFloat(key, value);
            flag = localEditor.commit();
        }
        return flag;
    }

    /**
     * getLongPreference
     *
     * @param context
     * @param def
     * @return {@link long}.
     */
    public static long getLongPreference(Context context, String key, long def) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return ((settings == null) ? def : settings.getLong(key, def));
    }

    /**
     * Set Value as long
     *
     * @param context
     * @param key
     * @param value
     * @return {@link boolean}, if set success will be returned true, else false
     */
    public static boolean setLongPreference(Context context, String key, long value) {
        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean flag = false;
        if (mySharedPreferences != null) {
            SharedPreferences.Editor localEditor = mySharedPreferences.edit();
            localEditor.putLong(key, value);
            flag = localEditor.commit();
        }
        return flag;
    }

    /**
     * Get Value as Integer
     *
     * @param context
     * @param key
     * @param def
     * @return {@link int}
     */
    public static int getIntegerPreference(Context context, String key, int def) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return ((settings == null) ? def : settings.getInt(key, def));
    }

    /**
     * Set Value as Integer
     *
     * @param context
     * @param key
     * @param value
     * @return {@link boolean}, if set success will be returned true, else false
     */
    public static boolean setIntegerPreference(Context context, String key, int value) {
        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean flag = false;
        if (mySharedPreferences != null) {
            SharedPreferences.Editor localEditor = mySharedPreferences.edit();
            localEditor.putInt(key, value);
            flag = localEditor.commit();
        }
        return flag;
    }

    /**
     * Get Value as Boolean
     *
     * @param context
     * @param def
     * @return {@link boolean}
     */
    public static boolean getBooleanPreference(Context context, String key, boolean def) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return ((settings == null) ? def : settings.getBoolean(key, def));
    }

    /**
     * Set Value as Boolean
     *
     * @param context
     * @param key
     * @param value
     * @return {@link boolean}, if set success will be returned true, else false
     */
    public static boolean setBooleanPreference(Context context, String key, boolean value) {
        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean flag = false;
        if (mySharedPreferences != null) {
            SharedPreferences.Editor localEditor = mySharedPreferences.edit();
            localEditor.putBoolean(key, value);
            flag = localEditor.commit();
        }
        return flag;
    }

    /**
     * Delete the key
     *
     * @param context
     * @param key
     * @return {@link boolean}, if set success will be returned true, else false
     */
    public static boolean removeSyn(Context context, String key) {
        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean flag = false;
        if (mySharedPreferences != null) {
            SharedPreferences.Editor localEditor = mySharedPreferences.edit();
            localEditor.remove(key);
            // This is the synchronous removal: it returns whether the write reached disk.
            flag = localEditor.commit();
        }
        return flag;
    }

    /**
     * Delete the key asynchronously
     *
     * @param context
     * @param key
     */
    public static void removeAsyn(Context context, String key) {
        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (mySharedPreferences != null) {
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.remove(key);
            // apply returns at once and writes in the background; no result is available, and a
            // write failure goes unseen.
            editor.apply();
        }
    }
}
