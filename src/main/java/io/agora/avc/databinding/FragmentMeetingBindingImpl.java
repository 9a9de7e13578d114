/*
 * Builds the meeting-screen binding from an inflated fragment_meeting tree. mapBindings walks the
 * tree once and fills a 35-slot array, and the private constructor casts each slot to the view
 * type FragmentMeetingBinding expects. Construction clears the root's tag, registers this binding
 * as the root tag and calls invalidateAll, which sets bit 0 and requests a rebind. The layout
 * binds no variables or observed fields, so executeBindings does no view work and the dirty flags
 * only drive hasPendingBindings.
 */
package io.agora.avc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

/**
 * Each instance wraps one inflated view tree. All reads and writes of mDirtyFlags synchronize on
 * the instance.
 */
public class FragmentMeetingBindingImpl extends FragmentMeetingBinding  {

    /**
     * No included layouts, so mapBindings resolves only the ids listed below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 34 hold the listed ids, and slot 0 is the root, hence 35 slots in the mapBindings
     * call.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the bindings array, not the superclass list. For example,
        // bigStreamDefault is slot 1 but the third view passed up.
        sViewsWithIds.put(R.id.bigStreamDefault, 1);
        sViewsWithIds.put(R.id.flContainer, 2);
        sViewsWithIds.put(R.id.watermark, 3);
        sViewsWithIds.put(R.id.callLayout, 4);
        sViewsWithIds.put(R.id.ivTopShadow, 5);
        sViewsWithIds.put(R.id.insetLeftView, 6);
        sViewsWithIds.put(R.id.insetTopView, 7);
        sViewsWithIds.put(R.id.insetRightView, 8);
        sViewsWithIds.put(R.id.insetBottomView, 9);
        sViewsWithIds.put(R.id.flSignal, 10);
        sViewsWithIds.put(R.id.ivSignal, 11);
        sViewsWithIds.put(R.id.flBugReport, 12);
        sViewsWithIds.put(R.id.ivBugReport, 13);
        sViewsWithIds.put(R.id.flDumpProgressBar, 14);
        sViewsWithIds.put(R.id.flSetting, 15);
        sViewsWithIds.put(R.id.ivSetting, 16);
        sViewsWithIds.put(R.id.statusPop, 17);
        sViewsWithIds.put(R.id.mediaStatics, 18);
        sViewsWithIds.put(R.id.notificationPop, 19);
        sViewsWithIds.put(R.id.clMainScreenInfo, 20);
        sViewsWithIds.put(R.id.signalIcon, 21);
        sViewsWithIds.put(R.id.ivSpeak, 22);
        sViewsWithIds.put(R.id.ivLabelScreenShare, 23);
        sViewsWithIds.put(R.id.tvName, 24);
        sViewsWithIds.put(R.id.cdlSmallStream, 25);
        sViewsWithIds.put(R.id.llSmallStream, 26);
        sViewsWithIds.put(R.id.ivMediaListArrow, 27);
        sViewsWithIds.put(R.id.rvMediaList, 28);
        sViewsWithIds.put(R.id.llTitle, 29);
        sViewsWithIds.put(R.id.tvTitle, 30);
        sViewsWithIds.put(R.id.tvTime, 31);
        sViewsWithIds.put(R.id.bottomBar, 32);
        sViewsWithIds.put(R.id.audioFragmentContainer, 33);
        sViewsWithIds.put(R.id.audioFragmentDragView, 34);
    }
    /**
     * Every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * Resolves the views once, at construction, from the given root.
     */
    public FragmentMeetingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the root slot plus the 34 ids, so it must grow with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array mapBindings filled; bindings[0] is the root and the other slots follow
     * sViewsWithIds.
     */
    private FragmentMeetingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order; the root, bindings[0], goes
        // in as the eleventh view, between flDumpProgressBar and flSetting. Reordering ids in
        // sViewsWithIds means updating both.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.FrameLayout) bindings[1]
            , (io.agora.avc.widget.MeetingControllerView) bindings[32]
            , (io.agora.avc.widget.MeetingConstraintLayout) bindings[4]
            , (io.agora.avc.widget.helper.SmallStreamCoordinatorLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[2]
            , (io.agora.avc.widget.DumpProgressBar) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (io.agora.avc.widget.SignalQualityImageView) bindings[11]
            , (io.agora.avc.widget.SpeakingImageView2) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[29]
            , (io.agora.avc.widget.MediaStaticsView) bindings[18]
            , (io.agora.avc.widget.pop.NotificationPop) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (io.agora.avc.widget.pop.StatusPop) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (io.agora.avc.widget.Watermark) bindings[3]
            );
        // flRoot is the root at slot 0; its tag is cleared before setRootTag claims it for this
        // binding.
        this.flRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on the instance keeps this write consistent with the reads in hasPendingBindings
        // and the reset in executeBindings.
        synchronized(this) {
                // Only bit 0 is used, because the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; after invalidateAll that is only bit 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the local field count passed
        // to the superclass is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared, so after a rebind hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
