/*
 * Holds typed references to the nine views of the item_attendee2 layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.item_attendee2, and DataBindingUtil's default component fills in when the caller gives
 * none. The class is abstract, so a subclass finds the views and hands them to the protected
 * constructor, which stores each one once in a final field.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import io.agora.avc.R;
import io.agora.avc.widget.LoadingImageButton;
import io.agora.avc.widget.SpeakingImageView2;

public abstract class ItemAttendee2Binding extends ViewDataBinding {

    @NonNull
    public final SpeakingImageView2 btnAudio;

    @NonNull
    public final LoadingImageButton btnVideo;

    @NonNull
    public final FlexboxLayout fblTag;

    @NonNull
    public final AppCompatImageView ivHost;

    @NonNull
    public final AppCompatTextView tvAudioDump;

    @NonNull
    public final AppCompatTextView tvCloudRecording;

    @NonNull
    public final AppCompatTextView tvNonLogin;

    @NonNull
    public final AppCompatTextView tvShare;

    @NonNull
    public final AppCompatTextView tvUserName;

    /**
     * Views are stored in parameter order, and five of them share the type AppCompatTextView, so a
     * subclass that swapped two of those arguments would still compile but would bind the wrong
     * view. _localFieldCount goes to the superclass unchanged.
     */
    protected ItemAttendee2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            SpeakingImageView2 btnAudio, LoadingImageButton btnVideo, FlexboxLayout fblTag,
            AppCompatImageView ivHost, AppCompatTextView tvAudioDump,
            AppCompatTextView tvCloudRecording, AppCompatTextView tvNonLogin,
            AppCompatTextView tvShare, AppCompatTextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAudio = btnAudio;
        this.btnVideo = btnVideo;
        this.fblTag = fblTag;
        this.ivHost = ivHost;
        this.tvAudioDump = tvAudioDump;
        this.tvCloudRecording = tvCloudRecording;
        this.tvNonLogin = tvNonLogin;
        this.tvShare = tvShare;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static ItemAttendee2Binding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the component-only overload, which inflates with a null parent and
        // attachToRoot false, so the returned root is not attached to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAttendee2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and attachToRoot decides whether the inflated view is
        // also added to root; the default component is filled in here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAttendee2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component-taking overloads are marked deprecated; the non-deprecated ones reach this
        // path by passing the default component themselves.
        return ViewDataBinding.<ItemAttendee2Binding>inflateInternal(inflater, R.layout.item_attendee2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemAttendee2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<ItemAttendee2Binding>inflateInternal(inflater, R.layout.item_attendee2, null, false, component);
    }

    public static ItemAttendee2Binding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAttendee2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_attendee2; bind resolves the binding by
        // that layout id.
        return (ItemAttendee2Binding)bind(component, view, R.layout.item_attendee2);
    }
}
