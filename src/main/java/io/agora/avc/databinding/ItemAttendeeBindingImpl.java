/*
 * Finds the views of an inflated item_attendee row and hands them to ItemAttendeeBinding, keeping
 * one dirty flag for the binding cycle. sViewsWithIds gives each view id a slot, and mapBindings
 * fills a twelve-slot array. The private constructor passes slots 1 to 11 in the superclass's
 * parameter order, then clears the root's tag and marks the binding dirty.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

/**
 * Maps the views of R.layout.item_attendee to slots; slot 0 is the root. No variables.
 */
public class ItemAttendeeBindingImpl extends ItemAttendeeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must match the indexes read in the private constructor. For example,
        // tvName at slot 4 arrives as the fourth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAudio, 1);
        sViewsWithIds.put(R.id.ivVideo, 2);
        sViewsWithIds.put(R.id.ivHost, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvAlias, 5);
        sViewsWithIds.put(R.id.tvDescription, 6);
        sViewsWithIds.put(R.id.tvNonLogin, 7);
        sViewsWithIds.put(R.id.fblTag, 8);
        sViewsWithIds.put(R.id.tvAudioDump, 9);
        sViewsWithIds.put(R.id.tvCloudRecording, 10);
        sViewsWithIds.put(R.id.tvShare, 11);
    }

    public ItemAttendeeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers slot 0 for the root and slots 1 to 11 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemAttendeeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in slot order. If the layout declares a different class for any view,
        // construction fails with ClassCastException before any field is set.
        super(bindingComponent, root, 0
            , (io.agora.avc.widget.SpeakingImageView2) bindings[1]
            , (io.agora.avc.widget.LoadingImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.google.android.flexbox.FlexboxLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Stores this binding on the row's root view after its layout tag was cleared above.
        setRootTag(root);
        // Replaces the all-ones initializer with 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Only the flag write happens under the lock; requestRebind runs after it is released.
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
        // Every id counts as set, but nothing is stored, since the row has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no expressions to evaluate, so resetting the flag is all it does.
            mDirtyFlags = 0;
        }
    }

    /**
     * Any nonzero value, including this start value, makes hasPendingBindings return true.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
