/*
 * Exposes four views of the item_chat_right layout, including a ConstraintLayout and a
 * LoadingImageButton for the message state, and offers static factories that produce a binding for
 * that layout. All inflate overloads go through inflateInternal with R.layout.item_chat_right, and
 * the bind overloads go through ViewDataBinding.bind with the same id. Callers that pass no
 * component get DataBindingUtil's default component. The class is abstract, so a subclass supplies
 * the views to the protected constructor in a fixed order.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;
import io.agora.avc.widget.LoadingImageButton;

public abstract class ItemChatRightBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LoadingImageButton ivState;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * The last two parameters share a type, so a subclass must pass content before time to keep
     * tvContent and tvTime correct.
     */
    protected ItemChatRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout constraintLayout, LoadingImageButton ivState,
            AppCompatTextView tvContent, AppCompatTextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.ivState = ivState;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the component-only overload, which inflates detached with a null parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the view is added to root; when it is false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The non-deprecated overloads reach this call by adding the default component.
        return ViewDataBinding.<ItemChatRightBinding>inflateInternal(inflater, R.layout.item_chat_right, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with null and false.
        return ViewDataBinding.<ItemChatRightBinding>inflateInternal(inflater, R.layout.item_chat_right, null, false, component);
    }

    public static ItemChatRightBinding bind(@NonNull View view) {
        // Wraps an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatRightBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_chat_right.
        return (ItemChatRightBinding)bind(component, view, R.layout.item_chat_right);
    }
}
