/*
 * Concrete binding for item_bug_report. It finds the root ConstraintLayout and four children with
 * ids through mapBindings, passes the children to the abstract parent, and keeps a dirty flag.
 * setVariable returns true without storing anything, and onFieldChange and executeBindings do no
 * view work, so mDirtyFlags is the only state. That flag is guarded by this object's monitor: the
 * constructor and invalidateAll set it, and executeBindings clears it.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public class ItemBugReportBindingImpl extends ItemBugReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each child id maps to its index in the array that mapBindings fills, and index 0 is kept
        // for the root, so the array has 5 slots: the root plus four children.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_item, 1);
        sViewsWithIds.put(R.id.iv_attachment, 2);
        sViewsWithIds.put(R.id.info, 3);
        sViewsWithIds.put(R.id.iv_del, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemBugReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and places each view at the index given by
        // sViewsWithIds; for example, the view with id info lands in bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBugReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order rather than index order, so info takes
        // bindings[3] and ivItem takes bindings[1]. A local field count of 0 means nothing
        // observable is registered.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // The root has no public field in the parent, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on root so that a
        // later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Java does not guarantee that plain long writes are atomic, so every read and
                // write of mDirtyFlags happens under this lock.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executePendingBindings to run later instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending; after construction the flag is 1 until
            // executeBindings runs.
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
        // Returning false tells the base class that no observed field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind here, and afterwards hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
