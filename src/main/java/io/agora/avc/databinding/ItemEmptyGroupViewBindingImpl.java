/*
 * Concrete data binding for the empty-group layout. The public constructor maps the root and three
 * child views into a four-slot array. The private constructor passes those slots to the parent and
 * marks the binding dirty. There are no variables or observable fields, so executeBindings only
 * clears the dirty flag.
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

public class ItemEmptyGroupViewBindingImpl extends ItemEmptyGroupViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so tvTitle, tvTips and btnConfirm take slots 1, 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvTips, 2);
        sViewsWithIds.put(R.id.btnConfirm, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Any nonzero value marks a pending rebind; it starts with every bit set and is reset to 1 by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemEmptyGroupViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is one root slot plus the three ids; a missing id leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemEmptyGroupViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order btnConfirm, tvTips, tvTitle, which reads
        // slots 3, 2 and 1.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so a later bind of the same view finds it instead of
        // building another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change ever calls for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and reports it as set, storing nothing, because the layout
        // declares no variables.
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
            // Returns true from construction until the first executeBindings, because the
            // constructor sets the flag through invalidateAll.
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
        // Asks the base class to schedule executeBindings, which clears the flag again.
        requestRebind();
    }
}
