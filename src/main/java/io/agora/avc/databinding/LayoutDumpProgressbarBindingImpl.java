/*
 * Concrete binding for layout_dump_progressbar, which has no variables, so binding only clears a
 * dirty flag. The constructor maps three tagged views. Two go to the parent as progressBar and
 * number, and the third is kept here as a private image view. It then clears all three tags and
 * schedules the first bind.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.widget.RoundProgressBar;

public class LayoutDumpProgressbarBindingImpl extends LayoutDumpProgressbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ImageView icon;

    public LayoutDumpProgressbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three tagged views are collected, one more than the parent class exposes.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private LayoutDumpProgressbarBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the progress bar and slot 2 the number text. Slot 1 is skipped here because it
        // holds the image view assigned below.
        super(bindingComponent, roots[0], 0
            , (RoundProgressBar) bindings[0]
            , (AppCompatTextView) bindings[2]
            );
        // The image is reachable only inside this class, so callers of the abstract type cannot
        // get to it.
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.progressBar.setTag(null);
        this.number.setTag(null);
        setRootTag(roots);
        // This sets the dirty bit and requests a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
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
        // The binding observes nothing, so it never asks for a rebind on a field change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is all a bind does here, because no view property depends on a
        // variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
