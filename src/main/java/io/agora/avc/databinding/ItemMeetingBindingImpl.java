/*
 * Gives ItemMeetingBinding the nine views of item_meeting that carry ids, found in one pass over
 * the inflated tree. mapBindings fills ten slots using sViewsWithIds. The private constructor
 * casts slots 1 to 9 and passes them in order, and a dirty flag tracks whether a pass is pending.
 * invalidateAll sets the flag, hasPendingBindings reads it and executeBindings clears it, always
 * under the instance lock.
 */
package io.agora.avc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

/**
 * item_meeting's binding: slot 0 is the root, 1 to 9 the views with ids; no variables.
 */
public class ItemMeetingBindingImpl extends ItemMeetingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 9 here must match the indexes read in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.audioIcon, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.ivScreenShare, 3);
        sViewsWithIds.put(R.id.mediaStatics, 4);
        sViewsWithIds.put(R.id.signalIcon, 5);
        sViewsWithIds.put(R.id.smallBg, 6);
        sViewsWithIds.put(R.id.streamDefaultBg, 7);
        sViewsWithIds.put(R.id.tvName, 8);
        sViewsWithIds.put(R.id.watermark, 9);
    }
    /**
     * -1 has every bit set until the constructor's invalidateAll writes 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemMeetingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0, and the nine ids at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemMeetingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to ItemMeetingBinding's constructor by position, starting at slot 1. A cast
        // throws ClassCastException if the layout declares a different class for that view.
        super(bindingComponent, root, 0
            , (io.agora.avc.widget.SpeakingImageView2) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (io.agora.avc.widget.MediaStaticsView) bindings[4]
            , (io.agora.avc.widget.SignalQualityImageView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (io.agora.avc.widget.Watermark) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag was cleared above; now the root carries this binding instead.
        setRootTag(root);
        // Runs after the field initializer, so the flag ends up as 0x1, which still counts as
        // pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The lock is released before requesting the rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work in a pass is clearing the flag.
            mDirtyFlags = 0;
        }
    }
}
