// Stand-in for the androidx viewbinding runtime, which is not served from Maven Central here.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Lookup helper used by generated view binding classes. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Like {@link View#findViewById(int)}, but searches only below {@code rootView}: each direct
     * child's subtree is searched in order, the root itself is not matched.
     */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
