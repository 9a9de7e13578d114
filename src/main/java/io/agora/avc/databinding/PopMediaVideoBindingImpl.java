/*
 * Finds the media-video popup's views in an inflated root and passes them to PopMediaVideoBinding.
 * sViewsWithIds assigns each id a slot, and mapBindings fills a seven-entry array with slot 0
 * holding the root. The private constructor then casts the slots in the superclass's parameter
 * order. No variables or observed fields exist, so mDirtyFlags alone records whether a rebind is
 * pending: invalidateAll sets it and executeBindings clears it.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public class PopMediaVideoBindingImpl extends PopMediaVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llCloseVideo, 1);
        sViewsWithIds.put(R.id.tvCloseVideo, 2);
        sViewsWithIds.put(R.id.ivCloseVideo, 3);
        sViewsWithIds.put(R.id.llConvertCamera, 4);
        sViewsWithIds.put(R.id.tvConvertCamera, 5);
        sViewsWithIds.put(R.id.ivConvertCamera, 6);
    }

    public PopMediaVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PopMediaVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.ivCloseVideo is slot 3, so bindings[3] becomes the second argument,
        // ivCloseVideo, and ends up in closeVideoIcon.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[6]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[5]
            );
        // Clears the layout tag left on the content root; setRootTag then stores this binding on
        // root so a later lookup for that view returns this object.
        this.contentLayout.setTag(null);
        setRootTag(root);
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
        // Reports every variable id as accepted without storing anything.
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
            // Only resets the flag; no expressions are evaluated, so view contents are left to the
            // code that holds the fields.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
