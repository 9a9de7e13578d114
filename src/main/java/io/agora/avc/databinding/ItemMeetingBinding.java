/*
 * Declares the typed handle for the meeting item layout, which exposes nine child views, among
 * them the FrameLayout container, the card smallBg, the streamDefaultBg layout, the name text and
 * several widgets from this app. All factories resolve to two deprecated methods that call
 * ViewDataBinding with R.layout.item_meeting; the shorter ones only fill in DataBindingUtil's
 * default component. The concrete subclass that the data binding library picks for this layout
 * supplies the views to the protected constructor.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import io.agora.avc.R;
import io.agora.avc.widget.MediaStaticsView;
import io.agora.avc.widget.SignalQualityImageView;
import io.agora.avc.widget.SpeakingImageView2;
import io.agora.avc.widget.Watermark;

public abstract class ItemMeetingBinding extends ViewDataBinding {

    @NonNull
    public final SpeakingImageView2 audioIcon;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView ivScreenShare;

    @NonNull
    public final MediaStaticsView mediaStatics;

    @NonNull
    public final SignalQualityImageView signalIcon;

    @NonNull
    public final MaterialCardView smallBg;

    @NonNull
    public final ConstraintLayout streamDefaultBg;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final Watermark watermark;

    /**
     * Views arrive in the order the subclass lists them and are kept as final fields;
     * _localFieldCount tells the superclass how many observable fields the subclass will track.
     */
    protected ItemMeetingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SpeakingImageView2 audioIcon, FrameLayout container, AppCompatImageView ivScreenShare,
        MediaStaticsView mediaStatics, SignalQualityImageView signalIcon, MaterialCardView smallBg,
        ConstraintLayout streamDefaultBg, AppCompatTextView tvName, Watermark watermark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioIcon = audioIcon;
        this.container = container;
        this.ivScreenShare = ivScreenShare;
        this.mediaStatics = mediaStatics;
        this.signalIcon = signalIcon;
        this.smallBg = smallBg;
        this.streamDefaultBg = streamDefaultBg;
        this.tvName = tvName;
        this.watermark = watermark;
    }

    @NonNull
    public static ItemMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the root has no layout params until it is added
        // somewhere.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMeetingBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMeetingBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root and then bound.
        return (ItemMeetingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_meeting, root, attachToRoot,
            component);
    }

    @Deprecated
    @NonNull
    public static ItemMeetingBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ItemMeetingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_meeting, null, false,
            component);
    }

    public static ItemMeetingBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMeetingBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Binds an existing view instead of inflating one; the view is expected to be the root
        // inflated from item_meeting.
        return (ItemMeetingBinding)ViewDataBinding.bind(component, view, R.layout.item_meeting);
    }
}
