/*
 * Finds the signal-quality popup's views in an inflated root and passes them to
 * PopSignalQualityBinding. sViewsWithIds gives nine ids the slots 1 to 9, and mapBindings fills a
 * ten-entry array with slot 0 holding the root. The private constructor casts each slot to the
 * type its superclass parameter expects. mDirtyFlags is the only state: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports it, all under the instance lock.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public class PopSignalQualityBindingImpl extends PopSignalQualityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMessage, 1);
        // The view with id line is passed on as the divider field.
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.tvSignalQuality, 3);
        sViewsWithIds.put(R.id.tvLabelLatency, 4);
        sViewsWithIds.put(R.id.tvLatency, 5);
        sViewsWithIds.put(R.id.tvLabelPacket, 6);
        sViewsWithIds.put(R.id.tvPacketReceive, 7);
        sViewsWithIds.put(R.id.tvPacketSend, 8);
        sViewsWithIds.put(R.id.groupRtc, 9);
    }

    public PopSignalQualityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PopSignalQualityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.groupRtc is slot 9, so bindings[9] is cast to Group and becomes the second
        // argument, which is stored in rtcGroup.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (Group) bindings[9]
            , (View) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            );
        // Clears the layout tag on the content root; setRootTag then ties this binding to root for
        // later lookups.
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
        // Accepts any variable id without storing anything.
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
            // Only resets the flag; no view is changed here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
