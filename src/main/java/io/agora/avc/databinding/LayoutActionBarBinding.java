/*
 * Declares the typed handle for the action bar layout, which exposes its back and settings
 * buttons, the disconnect and logo images, the signal icon, two guidelines, a view stub and the
 * title. Every factory ends in one of two deprecated methods that pass R.layout.layout_action_bar
 * to ViewDataBinding; the shorter overloads fill in DataBindingUtil's default component. The
 * concrete subclass chosen for the layout builds the views and passes them to the protected
 * constructor in field order.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import io.agora.avc.R;
import io.agora.avc.widget.SettingsIconView;
import io.agora.avc.widget.SignalQualityImageView;
import io.agora.widget.BackImageView;

public abstract class LayoutActionBarBinding extends ViewDataBinding {

    @NonNull
    public final BackImageView btBack;

    @NonNull
    public final SettingsIconView btSettings;

    @NonNull
    public final AppCompatImageView disconnect;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final SignalQualityImageView icSignal;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final Guideline startGuideline;

    /**
     * A ViewStubProxy rather than a view: it wraps the ViewStub so the layout the stub inflates
     * later can still be reached through this binding after the stub replaces itself.
     */
    @NonNull
    public final ViewStubProxy stub;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Arguments follow the alphabetical field order and are kept as final fields; _localFieldCount
     * is the number of observable fields the subclass tracks.
     */
    protected LayoutActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount, BackImageView btBack,
        SettingsIconView btSettings, AppCompatImageView disconnect, Guideline endGuideline,
        SignalQualityImageView icSignal, AppCompatImageView logo, Guideline startGuideline, ViewStubProxy stub,
        AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btBack = btBack;
        this.btSettings = btSettings;
        this.disconnect = disconnect;
        this.endGuideline = endGuideline;
        this.icSignal = icSignal;
        this.logo = logo;
        this.startGuideline = startGuideline;
        this.stub = stub;
        this.title = title;
    }

    @NonNull
    public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutActionBarBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutActionBarBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutActionBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_action_bar, root,
            attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutActionBarBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false leave the root without layout params; use inflateAttached to
        // size it against a parent.
        return (LayoutActionBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_action_bar, null,
            false, component);
    }

    public static LayoutActionBarBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionBarBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Binds an existing view instead of inflating one; the view is expected to be the root of
        // layout_action_bar.
        return (LayoutActionBarBinding)ViewDataBinding.bind(component, view, R.layout.layout_action_bar);
    }
}
