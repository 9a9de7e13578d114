/*
 * Declares the typed view holder for the empty-group layout, with a confirm button and two text
 * views, on top of the data binding base class. Every inflateView overload ends in
 * ViewDataBinding.inflateInternal for that layout, and every bindView overload ends in
 * ViewDataBinding.bind. Overloads without a component argument use DataBindingUtil's default
 * component. A concrete subclass supplies the view references through the protected constructor.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.agora.avc.R;

public abstract class ItemEmptyGroupViewBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnConfirm;
    @NonNull
    public final AppCompatTextView tvTips;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * _localFieldCount is passed unchanged to the base class as the number of observable fields
     * the subclass tracks.
     */
    protected ItemEmptyGroupViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton btnConfirm
            , AppCompatTextView tvTips
            , AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemEmptyGroupViewBinding inflateView(@NonNull LayoutInflater inflater) {
        // Routes to the component overload, which inflates with no parent and no attachment.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEmptyGroupViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEmptyGroupViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning the binding that belongs to
        // item_empty_group_view.
        return (ItemEmptyGroupViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_empty_group_view, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemEmptyGroupViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemEmptyGroupViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_empty_group_view, null, false, bindingComponent);
    }

    public static ItemEmptyGroupViewBinding bindView(@NonNull View view) {
        // Falls back to the default component when the caller supplies none.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEmptyGroupViewBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind resolves the binding for this view and layout id, and the cast
        // covers whichever concrete subclass it returns.
        return (ItemEmptyGroupViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_empty_group_view);
    }
}
