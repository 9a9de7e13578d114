/*
 * Tells whether an ImageView currently shows a given drawable resource by comparing the
 * ConstantState of its drawable with that of the resource loaded fresh.
 */
package io.agora.avc.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

/**
 * <p>
 * Images utilities.
 * <p/>
 */
public class ImgUtils {

    /**
     * Check image resources.
     *
     * @param context
     * @param imageView
     * @param resId
     * @return
     */
    @SuppressLint("NewApi")
    public static boolean checkImageResource(Context context, ImageView imageView, int resId) {
        boolean result = false;
        if (context == null || imageView == null) {
            return result;
        }

        if (imageView.getDrawable() != null) {
            Drawable.ConstantState constant = null;
            // The theme-taking getDrawable overload exists only from Lollipop, hence the branch;
            // the comparison is by reference, so the result is true only when both drawables share
            // one ConstantState instance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                constant = context.getResources().getDrawable(resId, context.getTheme()).getConstantState();
            } else {
                constant = context.getResources().getDrawable(resId).getConstantState();
            }

            Drawable.ConstantState state = imageView.getDrawable().getConstantState();

            if (state == constant) {
                result = true;
            }
        }

        return result;
    }
}
