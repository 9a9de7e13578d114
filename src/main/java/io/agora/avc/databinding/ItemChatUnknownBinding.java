/*
 * Gives typed access to the single content text view of the item_chat_unknown layout, along with
 * static factories that create a binding for it. The inflate overloads end in inflateInternal with
 * R.layout.item_chat_unknown, and the bind overloads end in ViewDataBinding.bind with that id.
 * Overloads without a component argument pass DataBindingUtil's default component. Being abstract,
 * the class relies on a subclass to find tvContent and give it to the protected constructor.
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

public abstract class ItemChatUnknownBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvContent;

    /**
     * _localFieldCount is passed to the superclass unchanged; tvContent is stored once.
     */
    protected ItemChatUnknownBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
    }

    @NonNull
    public static ItemChatUnknownBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is detached, since the component-only overload uses a null parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatUnknownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; root always supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChatUnknownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is taken explicitly here; the non-deprecated overloads pass the default.
        return ViewDataBinding.<ItemChatUnknownBinding>inflateInternal(inflater, R.layout.item_chat_unknown, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemChatUnknownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form called with null and false.
        return ViewDataBinding.<ItemChatUnknownBinding>inflateInternal(inflater, R.layout.item_chat_unknown, null, false, component);
    }

    public static ItemChatUnknownBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatUnknownBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from item_chat_unknown.
        return (ItemChatUnknownBinding)bind(component, view, R.layout.item_chat_unknown);
    }
}
