/*
 * Declares the typed view holder for the empty-member layout, whose only exposed child is a title
 * text view. The inflateView overloads all reach ViewDataBinding.inflateInternal for
 * item_empty_member_view, and the bindView overloads reach ViewDataBinding.bind. Overloads without
 * a component argument substitute DataBindingUtil's default component.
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

public abstract class ItemEmptyMemberViewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * The subclass passes in the title view, and _localFieldCount goes to the base class as its
     * count of observable fields.
     */
    protected ItemEmptyMemberViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemEmptyMemberViewBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment through the component overload.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEmptyMemberViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEmptyMemberViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes inflateInternal yields the binding that belongs to
        // item_empty_member_view.
        return (ItemEmptyMemberViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_empty_member_view, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemEmptyMemberViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemEmptyMemberViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_empty_member_view, null, false, bindingComponent);
    }

    public static ItemEmptyMemberViewBinding bindView(@NonNull View view) {
        // Uses the default component when none is given.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEmptyMemberViewBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up or creates the binding for this view under the empty-member layout id, then
        // casts it to this abstract type.
        return (ItemEmptyMemberViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_empty_member_view);
    }
}
