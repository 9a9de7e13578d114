/*
 * Concrete binding for the upload-log button layout: it pulls the layout's two views out of the
 * root, clears their binding tags and registers itself on the root. Nothing here reads variables
 * or observed fields, so the dirty-flag cycle is minimal: invalidateAll sets one bit and requests
 * a rebind, and executeBindings only clears the flags again.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class LayoutUploadLogButtonBindingImpl extends LayoutUploadLogButtonBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutUploadLogButtonBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View[] roots) {
        // mapBindings is asked for 2 views, and their array order, button at index 0 and progress
        // bar at index 1, must match the casts in the private constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }

    private LayoutUploadLogButtonBindingImpl(DataBindingComponent bindingComponent,
            View[] roots, @NonNull Object[] bindings) {
        // Zero local fields matches onFieldChange, which handles no field ids.
        super(bindingComponent, roots[0], 0
            , (MaterialButton) bindings[0]
            , (ProgressBar) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used, and setRootTag then ties this
        // binding to the root views.
        this.actionButton.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it on the spot.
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
        // Stores nothing and reports true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, so hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
