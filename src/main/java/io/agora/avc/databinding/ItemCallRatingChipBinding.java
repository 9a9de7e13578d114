/*
 * Wraps a layout whose root is a single Chip; inflateView inflates it and hands the root to
 * bindView, which casts it, so the binding holds no child views.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import io.agora.avc.R;

import java.util.Objects;

public final class ItemCallRatingChipBinding implements ViewBinding {

    @NonNull
    private final Chip rootView;

    private ItemCallRatingChipBinding(@NonNull Chip rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCallRatingChipBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, null, false);
    }

    @NonNull
    public static ItemCallRatingChipBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation, so attachToParent true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.item_call_rating_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindView(root);
    }

    @NonNull
    public static ItemCallRatingChipBinding bindView(@NonNull View rootView) {
        // A null root fails here with the message "rootView"; a root that is not a Chip fails on
        // the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new ItemCallRatingChipBinding((Chip) rootView);
    }
}
