/*
 * Typed get and set of key/value settings in one named SharedPreferences file, reached through the
 * SPUtils instance cached for that name, with every read and write logged at info level. Getters
 * pass the caller's default through when the key is absent. Setters write with a synchronous
 * commit and return its result. The UInt and ULong variants store and read the same int and long
 * slots as the signed ones, with no conversion.
 */
package com.evdedex.valoran.internal;

import android.content.Context;
import android.util.Log;

import com.evdedex.valoran.utils.SPUtils;

public class ProfileInterfaceImpl {
    private static String TAG = "[VALORAN][PROFILE-IMPL]";
    private final String SP_NAME = "io.agora.vcall.valoran.prefs";

    /**
     * SPUtils.getInstance caches one wrapper per file name, so every instance of this class shares
     * the same wrapper, opened with the Context of whichever caller asked first.
     */
    private SPUtils spUtils;

    public ProfileInterfaceImpl(Context context) {
        spUtils = SPUtils.getInstance(context, SP_NAME);
    }

    boolean getBoolean(String key, boolean defaultValue)
    {
        boolean ret = spUtils.getBoolean(key, defaultValue);
        // Logs the value returned, which is the default whenever the key is missing, so the log
        // doesn't show which case occurred.
        Log.i(TAG, "get boolean key:" + key + ", value:" + ret);
        return ret;
    }

    int getInt(String key, int defaultValue)
    {
        int ret = spUtils.getInt(key, defaultValue);
        Log.i(TAG, "get int key:" + key + ", value:" + ret);
        return ret;
    }

    long getLong(String key, long defaultValue)
    {
        long ret = spUtils.getLong(key, defaultValue);
        Log.i(TAG, "get long key:" + key + ", value:" + ret);
        return ret;
    }

    String getString(String key, String defaultValue)
    {
        String ret = spUtils.getString(key, defaultValue);
        Log.i(TAG, "get string key:" + key + ", value:" + ret);
        return ret;
    }

    int getUInt(String key, int defaultValue)
    {
        // Reads the plain int slot, so a value written by setInt is returned here and the reverse;
        // negative values come back as stored.
        int ret = spUtils.getInt(key, defaultValue);
        Log.i(TAG, "get UInt key:" + key + ", value:" + ret);
        return ret;
    }

    long getULong(String key, long defaultValue)
    {
        long ret = spUtils.getLong(key, defaultValue);
        Log.i(TAG, "get ULong key:" + key + ", value:" + ret);
        return ret;
    }

    boolean setBoolean(String key, boolean value)
    {
        Log.i(TAG, "set boolean key:" + key + " ,value:" + value);

        if (spUtils != null) {
            // put commits synchronously, so this blocks until the write reaches disk and returns
            // false if the commit fails.
            return spUtils.put(key, value);
        }
        return false;
    }

    boolean setInt(String key, int value)
    {
        Log.i(TAG, "set int key:" + key + " ,value:" + value);

        if (spUtils != null) {
            return spUtils.put(key, value);
        }
        return false;
    }

    boolean setLong(String key, long value)
    {
        Log.i(TAG, "set long key:" + key + " ,value:" + value);

        if (spUtils != null) {
            return spUtils.put(key, value);
        }
        return false;
    }

    boolean setString(String key, String value)
    {
        Log.i(TAG, "set string key:" + key + " ,value:" + value);

        if (spUtils != null) {
            return spUtils.put(key, value);
        }
        return false;
    }

    boolean setUInt(String key, int value)
    {
        Log.i(TAG, "set UInt key:" + key + " ,value:" + value);

        if (spUtils != null) {
            return spUtils.put(key, value);
        }
        return false;
    }

    boolean setULong(String key, long value)
    {
        Log.i(TAG, "set ULong key:" + key + " ,value:" + value);

        if (spUtils != null) {
            return spUtils.put(key, value);
        }
        return false;
    }
}
