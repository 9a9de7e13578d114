/*
 * Declares the typed handle for the empty-view item layout, which exposes tvUserName, plus static
 * factories that route every inflate and bind through ViewDataBinding with
 * R.layout.item_empty_view. Overloads without a component fill in DataBindingUtil's default
 * component and call the deprecated overloads, which do the work. The returned object is the
 * concrete subclass registered for that layout, cast to this type.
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

import io.agora.avc.R;

public abstract class ItemEmptyViewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvUserName;

    protected ItemEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the root gets no layout params from any container;
        // use the overload with a root when the item goes into a list or group.
        return (ItemEmptyViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_empty_view, null, false,
            component);
    }

    @NonNull
    public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ItemEmptyViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_empty_view, root,
            attachToRoot, component);
    }

    public static ItemEmptyViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated instead of creating one; the view is expected to
        // be the root inflated from item_empty_view.
        return (ItemEmptyViewBinding)ViewDataBinding.bind(component, view, R.layout.item_empty_view);
    }
}
