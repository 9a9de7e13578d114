/*
 * Binds the fragment_operation layout to typed view fields; the layout has no variables or
 * expressions to evaluate. The public constructor has mapBindings walk the inflated tree and fill
 * a slot array, with sViewsWithIds giving each view id its slot. The private constructor passes
 * those slots to the superclass by position and then marks the binding dirty. mDirtyFlags is the
 * only per-instance state: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under the instance lock.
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
 * Maps the views of R.layout.fragment_operation to slots; slot 0 is the root (container). No
 * variables.
 */
public class FragmentOperationBindingImpl extends FragmentOperationBinding {

    /**
     * With no included layouts, mapBindings only has plain views to place.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audioAction, 1);
        sViewsWithIds.put(R.id.bottomSheet, 2);
        sViewsWithIds.put(R.id.hangUp, 4);
        sViewsWithIds.put(R.id.ivAudio, 5);
        sViewsWithIds.put(R.id.ivHangup, 6);
        sViewsWithIds.put(R.id.ivVideo, 7);
        sViewsWithIds.put(R.id.touch_outside, 8);
        sViewsWithIds.put(R.id.tvAudio, 9);
        sViewsWithIds.put(R.id.tvHangup, 10);
        sViewsWithIds.put(R.id.tvUserName, 11);
        sViewsWithIds.put(R.id.tvVideo, 12);
        sViewsWithIds.put(R.id.videoAction, 13);
    }

    public FragmentOperationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the length of the slot array, indexes 0 to 13, so every slot in sViewsWithIds must
        // stay below 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentOperationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the superclass by position, in the order its constructor declares them. Each
        // cast must match the view class in the layout, or construction throws ClassCastException.
        // The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (io.agora.avc.widget.LoadingImageButton) bindings[5]
            , (io.agora.avc.widget.LoadingImageButton) bindings[6]
            , (io.agora.avc.widget.LoadingImageButton) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // The setTag(null) above clears the tag by which mapBindings recognised the root. This
        // call then stores the binding on the root view.
        setRootTag(root);
        // Field initializers have already run at this point, so the 0x1 written here replaces the
        // all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind stays outside the synchronized block, so the lock covers only the flag
        // write.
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
        // Reports any variable id as set but stores nothing, because the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions, a pass only clears the flag. hasPendingBindings then returns false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. Any nonzero value means a pass is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
