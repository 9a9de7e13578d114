/*
 * Declares the typed view holder for the error layout, with a confirm button and a tips text view.
 * Each inflateView overload ends in ViewDataBinding.inflateInternal for item_error_view, and each
 * bindView overload ends in ViewDataBinding.bind. Overloads without a component argument use
 * DataBindingUtil's default component. The concrete subclass provides the two views through the
 * protected constructor.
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

public abstract class ItemErrorViewBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnConfirm;
    @NonNull
    public final AppCompatTextView tvTips;

    /**
     * _localFieldCount goes unchanged to the base class as the number of observable fields tracked
     * by the subclass.
     */
    protected ItemErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton btnConfirm
            , AppCompatTextView tvTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.tvTips = tvTips;
    }

    @NonNull
    public static ItemErrorViewBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment through the component overload.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemErrorViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemErrorViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning the binding that belongs to
        // item_error_view.
        return (ItemErrorViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_error_view, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemErrorViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemErrorViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_error_view, null, false, bindingComponent);
    }

    public static ItemErrorViewBinding bindView(@NonNull View view) {
        // Substitutes the default component when the caller has none.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemErrorViewBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding for this view under the error layout id and casts it to this
        // abstract type.
        return (ItemErrorViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_error_view);
    }
}
