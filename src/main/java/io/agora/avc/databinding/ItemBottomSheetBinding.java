/*
 * Binds the bottom-sheet action item layout to typed fields. inflateView inflates the layout, and
 * bindView finds the icon and label by id. If either is missing, bindView throws a
 * NullPointerException that names the first missing id. The root LinearLayout serves both as
 * rootView and as llAction.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.agora.avc.R;

public final class ItemBottomSheetBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivAction;
    @NonNull
    public final LinearLayout llAction;
    @NonNull
    public final AppCompatTextView tvAction;

    private ItemBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivAction, @NonNull LinearLayout llAction, @NonNull AppCompatTextView tvAction) {
        this.rootView = rootView;
        this.ivAction = ivAction;
        this.llAction = llAction;
        this.tvAction = tvAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBottomSheetBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, null, false);
    }

    @NonNull
    public static ItemBottomSheetBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; with attachToParent true it must be
        // non-null, because it is then used for addView.
        View root = inflater.inflate(R.layout.item_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindView(root);
    }

    @NonNull
    public static ItemBottomSheetBinding bindView(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.ivAction;
            AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
            if (ivAction == null) {
                break missingId;
            }
            // llAction is the root itself rather than a child lookup, so it can never be missing
            // and is the same object as rootView.
            LinearLayout llAction = (LinearLayout) rootView;
            id = R.id.tvAction;
            AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, because both the root
            // and llAction are cast from it.
            return new ItemBottomSheetBinding((LinearLayout) rootView, ivAction, llAction, tvAction);
        }
        // Reached only through a break, so id holds the last id tried, which is the one whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
