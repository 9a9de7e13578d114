/*
 * Concrete data binding for the error layout. The public constructor maps the root and two child
 * views into a three-slot array. The private constructor passes those views to the parent,
 * attaches itself to the root and marks itself dirty. No variables or observable fields exist, so
 * executeBindings only clears the flag.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.agora.avc.R;

public class ItemErrorViewBindingImpl extends ItemErrorViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so tvTips and btnConfirm take slots 1 and 2.
        sViewsWithIds.put(R.id.tvTips, 1);
        sViewsWithIds.put(R.id.btnConfirm, 2);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Nonzero means a rebind is due; it starts with every bit set and drops to 0 only in
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemErrorViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 is one root slot plus the two ids; an id that is not found leaves a null
        // slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemErrorViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order btnConfirm then tvTips, which reads slot 2
        // before slot 1.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so a later bind of the same view reuses it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change is never reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and reported as set, since there is nothing to store.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because the constructor sets
            // the flag through invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings, whose only effect is to clear the flag.
        requestRebind();
    }
}
