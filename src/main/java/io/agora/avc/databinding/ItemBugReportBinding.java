/*
 * Declares typed fields for the four views of the item_bug_report layout and static ways to obtain
 * a binding for it. The inflate overloads pass through inflateInternal with
 * R.layout.item_bug_report, and the bind overloads go through ViewDataBinding.bind with the same
 * layout id. Overloads without a component argument forward with DataBindingUtil's default
 * component. Because the class is abstract, a subclass locates the views and supplies them to the
 * protected constructor.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.agora.avc.R;

public abstract class ItemBugReportBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView info;

    @NonNull
    public final AppCompatImageView ivAttachment;

    @NonNull
    public final AppCompatImageView ivDel;

    @NonNull
    public final AppCompatImageView ivItem;

    /**
     * Argument order is info, ivAttachment, ivDel, ivItem; ivAttachment, ivDel and ivItem share a
     * type, so a subclass must keep this order or the fields point at the wrong images.
     */
    protected ItemBugReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialTextView info, AppCompatImageView ivAttachment, AppCompatImageView ivDel,
            AppCompatImageView ivItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.info = info;
        this.ivAttachment = ivAttachment;
        this.ivDel = ivDel;
        this.ivItem = ivItem;
    }

    @NonNull
    public static ItemBugReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a detached root, because the component-only overload inflates with no parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBugReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBugReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Each non-deprecated inflate ends here or in the overload below, after adding the default
        // component.
        return ViewDataBinding.<ItemBugReportBinding>inflateInternal(inflater, R.layout.item_bug_report, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemBugReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to the four-argument form called with null and false.
        return ViewDataBinding.<ItemBugReportBinding>inflateInternal(inflater, R.layout.item_bug_report, null, false, component);
    }

    public static ItemBugReportBinding bind(@NonNull View view) {
        // For a view already inflated from item_bug_report, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBugReportBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from item_bug_report.
        return (ItemBugReportBinding)bind(component, view, R.layout.item_bug_report);
    }
}
