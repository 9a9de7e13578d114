/*
 * Reads and updates the portrait id inside the same JSON token record under SPKeys.TOKEN that
 * NickUtils and TokenUtils use; setting it rewrites the whole record with only the portrait id
 * changed.
 */
package io.agora.avc.utils;

import android.content.Context;

import com.google.gson.Gson;

import io.agora.avc.bean.TokenResult;
import io.agora.avc.constants.SPKeys;

/**
 * <p>
 * Get or set portrait id
 * <p/>
 */
public class PortraitIdUtils {

    /**
     * Set portrait id
     *
     * @param context
     * @param portraitId
     */
    public static void setPortraitId(Context context, String portraitId) {
        Gson gson = new Gson();
        String json = SharedPrefsUtils.getStringPreference(context, SPKeys.TOKEN);
        // When no record is stored yet, setPortraitId writes nothing and getPortraitId returns
        // null, so a token record must be cached first.
        if (json != null && !json.isEmpty()) {
            TokenResult localTokenResult = gson.fromJson(json, TokenResult.class);
            localTokenResult.setPortraitId(portraitId);
            SharedPrefsUtils.setStringPreference(context, SPKeys.TOKEN, gson.toJson(localTokenResult));
        }
    }

    /**
     * Get portrait id
     *
     * @param context
     */
    public static String getPortraitId(Context context) {
        String json = SharedPrefsUtils.getStringPreference(context, SPKeys.TOKEN);
        if (json != null && !json.isEmpty()) {
            TokenResult localTokenResult = new Gson().fromJson(json, TokenResult.class);
            return localTokenResult.getPortraitId();
        }
        return null;
    }
}
