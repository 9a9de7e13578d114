/*
 * Maps a numeric error code to a localized message from the app's string resources, and needs the
 * context only to reach those resources.
 */
package io.agora.avc.utils;

import android.content.Context;

import io.agora.avc.R;

/**
 * <p>
 * Generate error message.
 * <p/>
 */
public class ErrorMsgUtils {

    /**
     * Generate error message
     *
     * @param context
     * @param errorCode
     * @return
     */
    public static String generateErrorMsg(Context context, int errorCode) {
        String error;
        switch (errorCode) {
            case 1001:
                error = context.getResources().getString(R.string.e1001);
                break;
            case 1005:
                error = context.getResources().getString(R.string.e1005);
                break;
            case 1009:
                error = context.getResources().getString(R.string.e1009);
                break;
            case 2003:
                error = context.getResources().getString(R.string.e2003);
                break;
            case 2004:
                error = context.getResources().getString(R.string.e2004);
                break;
            case 2005:
                error = context.getResources().getString(R.string.e2005);
                break;
            case 2006:
                error = context.getResources().getString(R.string.e2006);
                break;
            // Any code not listed falls back to the e1001 message, so every code gets some text;
            // for example, 404 or -1 yields the same string as 1001.
            default:
                error = context.getResources().getString(R.string.e1001);
                break;
        }
        return error;
    }
}
