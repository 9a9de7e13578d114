/*
 * Concrete binding for fragment_log that locates the layout's views and passes them to its
 * abstract parent. mapBindings fills a three-slot array: slot 0 is the root ConstraintLayout,
 * which this class keeps privately, and slots 1 and 2 come from the id table. One dirty flag
 * records whether a rebind is pending. invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it, since nothing is bound from variables.
 */
package io.agora.avc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public class FragmentLogBindingImpl extends FragmentLogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table: toolBar goes to slot 1 and recyclerView to slot 2, and these must match
     * the casts below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    /**
     * Starts at -1 so a rebind reads as pending from the moment the object exists.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root plus the two mapped ids. A smaller count would leave a table
        // index outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, recyclerView then toolBar, so slot 2 is
        // passed before slot 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a nonzero flag so hasPendingBindings turns true until the scheduled
                // executeBindings runs.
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
        // Accepts any variable id and ignores the value, since this layout declares none.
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
            // Only clears the flag under the lock, because there are no bound expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
}
