/*
 * Reads and updates the display name inside the token record stored as JSON under SPKeys.TOKEN in
 * the default preferences. setNick deserializes the whole record, changes only the name and writes
 * it back, so the other token fields are kept.
 */
package io.agora.avc.utils;

import android.content.Context;

import com.google.gson.Gson;

import io.agora.avc.bean.TokenResult;
import io.agora.avc.constants.SPKeys;

/**
 * <p>
 * Get or set nick name.
 * <p/>
 */
public class NickUtils {

    /**
     * Set nick by a specified name.
     *
     * @param context
     * @param name
     */
    public static void setNick(Context context, String name) {
        Gson gson = new Gson();
        String json = SharedPrefsUtils.getStringPreference(context, SPKeys.TOKEN);
        // With no stored record nothing is written, so a name set before any token exists is not
        // kept; getNick returns null in that case.
        if (json != null && !json.isEmpty()) {
            TokenResult localTokenResult = gson.fromJson(json, TokenResult.class);
            localTokenResult.setName(name);
            SharedPrefsUtils.setStringPreference(context, SPKeys.TOKEN, gson.toJson(localTokenResult));
        }
    }

    /**
     * Get current nick.
     *
     * @param context
     */
    public static String getNick(Context context) {
        String json = SharedPrefsUtils.getStringPreference(context, SPKeys.TOKEN);
        if (json != null && !json.isEmpty()) {
            TokenResult localTokenResult = new Gson().fromJson(json, TokenResult.class);
            return localTokenResult.getName();
        }
        return null;
    }
}
