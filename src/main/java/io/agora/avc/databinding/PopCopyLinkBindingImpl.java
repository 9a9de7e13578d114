/*
 * Connects the copy-link popup layout's views to the binding's view fields. The static id table
 * gives each tagged view a slot, mapBindings fills an array of those slots from the inflated root,
 * and the private constructor hands the slots to the superclass. No variables or observable fields
 * are bound, so the dirty flag is the only state. invalidateAll sets it, requestRebind leads to
 * executeBindings, which clears it, and hasPendingBindings reads it under the same lock.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public class PopCopyLinkBindingImpl extends PopCopyLinkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root ConstraintLayout, so ids start at 1. That is why the array
        // size passed to mapBindings is 5, one more than the four ids.
        sViewsWithIds.put(R.id.tvRoomName, 1);
        sViewsWithIds.put(R.id.tvPassword, 2);
        sViewsWithIds.put(R.id.tvTips, 3);
        sViewsWithIds.put(R.id.btnCopyLink, 4);
    }

    public PopCopyLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PopCopyLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in numeric order: bindings[4]
        // (btnCopyLink, cast to TextView) comes first and bindings[0] (the root) second.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag with 1 and schedules a rebind; setRootTag has
        // already tied this binding to root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
