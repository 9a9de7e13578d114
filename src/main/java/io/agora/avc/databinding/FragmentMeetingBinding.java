/*
 * Exposes every view of the meeting screen that has an id as a final, non-null field, so callers
 * reach the video containers, inset guidelines, status icons, pop-ups and bottom bar directly. A
 * concrete subclass supplies the views through the protected constructor. Its 35 view parameters
 * run alphabetically by field name and match the assignments one for one. inflate and bind get an
 * instance through ViewDataBinding with the default DataBindingComponent and cast it to this type.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

/**
 * Base binding for fragment_meeting (layout and layout-land); the Impls hand the views over in
 * the declared order.
 */
public abstract class FragmentMeetingBinding extends ViewDataBinding {
    /**
     * Filled from slot 33 of the Impl's id map; audioFragmentDragView comes from slot 34.
     */
    @NonNull
    public final android.widget.FrameLayout audioFragmentContainer;
    @NonNull
    public final android.widget.TextView audioFragmentDragView;
    @NonNull
    public final android.widget.FrameLayout bigStreamDefault;
    @NonNull
    public final io.agora.avc.widget.MeetingControllerView bottomBar;
    @NonNull
    public final io.agora.avc.widget.MeetingConstraintLayout callLayout;
    /**
     * A custom SmallStreamCoordinatorLayout from slot 25. llSmallStream, ivMediaListArrow and
     * rvMediaList come from slots 26 to 28.
     */
    @NonNull
    public final io.agora.avc.widget.helper.SmallStreamCoordinatorLayout cdlSmallStream;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMainScreenInfo;
    @NonNull
    public final android.widget.FrameLayout flBugReport;
    @NonNull
    public final android.widget.FrameLayout flContainer;
    /**
     * Typed as DumpProgressBar, not FrameLayout, despite its fl prefix. It is filled from slot 14.
     */
    @NonNull
    public final io.agora.avc.widget.DumpProgressBar flDumpProgressBar;
    /**
     * The layout's root view. The Impl passes bindings[0] here, not an id-mapped slot, so it is
     * the view whose tag holds the binding.
     */
    @NonNull
    public final android.widget.FrameLayout flRoot;
    @NonNull
    public final android.widget.FrameLayout flSetting;
    @NonNull
    public final android.widget.FrameLayout flSignal;
    /**
     * One of four Guideline views, one per screen edge. The Impl passes slots 9, 6, 8 and 7 for
     * bottom, left, right and top.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline insetBottomView;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline insetLeftView;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline insetRightView;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline insetTopView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBugReport;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLabelScreenShare;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMediaListArrow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSetting;
    /**
     * A custom SignalQualityImageView from slot 11, inside the order of flSignal at slot 10.
     */
    @NonNull
    public final io.agora.avc.widget.SignalQualityImageView ivSignal;
    @NonNull
    public final io.agora.avc.widget.SpeakingImageView2 ivSpeak;
    @NonNull
    public final android.widget.ImageView ivTopShadow;
    @NonNull
    public final android.widget.LinearLayout llSmallStream;
    @NonNull
    public final android.widget.LinearLayout llTitle;
    @NonNull
    public final io.agora.avc.widget.MediaStaticsView mediaStatics;
    /**
     * The two pop widgets, NotificationPop and StatusPop, come from slots 19 and 17.
     */
    @NonNull
    public final io.agora.avc.widget.pop.NotificationPop notificationPop;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMediaList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView signalIcon;
    @NonNull
    public final io.agora.avc.widget.pop.StatusPop statusPop;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * Last parameter, filled from slot 3, although it is third in the Impl's id map.
     */
    @NonNull
    public final io.agora.avc.widget.Watermark watermark;
    /**
     * Each argument is stored unchanged in the field of the same name. The Impl's casts must
     * follow this alphabetical order: swapping two views of the same type, such as two
     * FrameLayouts, would still compile but bind the wrong view.
     */
    protected FragmentMeetingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout audioFragmentContainer,
        android.widget.TextView audioFragmentDragView,
        android.widget.FrameLayout bigStreamDefault,
        io.agora.avc.widget.MeetingControllerView bottomBar,
        io.agora.avc.widget.MeetingConstraintLayout callLayout,
        io.agora.avc.widget.helper.SmallStreamCoordinatorLayout cdlSmallStream,
        androidx.constraintlayout.widget.ConstraintLayout clMainScreenInfo,
        android.widget.FrameLayout flBugReport,
        android.widget.FrameLayout flContainer,
        io.agora.avc.widget.DumpProgressBar flDumpProgressBar,
        android.widget.FrameLayout flRoot,
        android.widget.FrameLayout flSetting,
        android.widget.FrameLayout flSignal,
        androidx.constraintlayout.widget.Guideline insetBottomView,
        androidx.constraintlayout.widget.Guideline insetLeftView,
        androidx.constraintlayout.widget.Guideline insetRightView,
        androidx.constraintlayout.widget.Guideline insetTopView,
        androidx.appcompat.widget.AppCompatImageView ivBugReport,
        androidx.appcompat.widget.AppCompatImageView ivLabelScreenShare,
        androidx.appcompat.widget.AppCompatImageView ivMediaListArrow,
        androidx.appcompat.widget.AppCompatImageView ivSetting,
        io.agora.avc.widget.SignalQualityImageView ivSignal,
        io.agora.avc.widget.SpeakingImageView2 ivSpeak,
        android.widget.ImageView ivTopShadow,
        android.widget.LinearLayout llSmallStream,
        android.widget.LinearLayout llTitle,
        io.agora.avc.widget.MediaStaticsView mediaStatics,
        io.agora.avc.widget.pop.NotificationPop notificationPop,
        androidx.recyclerview.widget.RecyclerView rvMediaList,
        androidx.appcompat.widget.AppCompatImageView signalIcon,
        io.agora.avc.widget.pop.StatusPop statusPop,
        androidx.appcompat.widget.AppCompatTextView tvName,
        androidx.appcompat.widget.AppCompatTextView tvTime,
        androidx.appcompat.widget.AppCompatTextView tvTitle,
        io.agora.avc.widget.Watermark watermark) {
        // _localFieldCount is how many observable fields the base class tracks; the Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.audioFragmentContainer = audioFragmentContainer;
        this.audioFragmentDragView = audioFragmentDragView;
        this.bigStreamDefault = bigStreamDefault;
        this.bottomBar = bottomBar;
        this.callLayout = callLayout;
        this.cdlSmallStream = cdlSmallStream;
        this.clMainScreenInfo = clMainScreenInfo;
        this.flBugReport = flBugReport;
        this.flContainer = flContainer;
        this.flDumpProgressBar = flDumpProgressBar;
        this.flRoot = flRoot;
        this.flSetting = flSetting;
        this.flSignal = flSignal;
        this.insetBottomView = insetBottomView;
        this.insetLeftView = insetLeftView;
        this.insetRightView = insetRightView;
        this.insetTopView = insetTopView;
        this.ivBugReport = ivBugReport;
        this.ivLabelScreenShare = ivLabelScreenShare;
        this.ivMediaListArrow = ivMediaListArrow;
        this.ivSetting = ivSetting;
        this.ivSignal = ivSignal;
        this.ivSpeak = ivSpeak;
        this.ivTopShadow = ivTopShadow;
        this.llSmallStream = llSmallStream;
        this.llTitle = llTitle;
        this.mediaStatics = mediaStatics;
        this.notificationPop = notificationPop;
        this.rvMediaList = rvMediaList;
        this.signalIcon = signalIcon;
        this.statusPop = statusPop;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.watermark = watermark;
    }

    /**
     * Inflates R.layout.fragment_meeting under root, attaching it only if attachToRoot is true.
     * ViewDataBinding chooses the class bound to that layout, so the cast relies on that class
     * extending this one.
     */
    @NonNull
    public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return (FragmentMeetingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_meeting, root,
            attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from fragment_meeting; the result is cast the same way as in
     * inflate.
     */
    public static FragmentMeetingBinding bind(@NonNull View view) {
        return (FragmentMeetingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
            R.layout.fragment_meeting);
    }
}
