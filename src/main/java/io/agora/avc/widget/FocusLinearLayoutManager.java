/*
 * LinearLayoutManager that hands focus to a given view when the user moves down from the last
 * item; every other focus search uses the default behaviour.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class FocusLinearLayoutManager extends LinearLayoutManager {
    private final View nextFocusView;

    public FocusLinearLayoutManager(Context context, View nextFocusView) {
        super(context);
        this.nextFocusView = nextFocusView;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        try {
            // Moving down (FOCUS_DOWN) from the last item hands focus to nextFocusView
            if (getPosition(focused) != getItemCount() - 1 || direction != 130) {
                return super.onInterceptFocusSearch(focused, direction);
            }
            return this.nextFocusView;
        } catch (Exception e) {
            return super.onInterceptFocusSearch(focused, direction);
        }
    }
}
