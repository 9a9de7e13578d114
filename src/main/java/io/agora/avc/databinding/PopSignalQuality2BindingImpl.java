/*
 * Looks up the fourteen tagged TextViews of the pop_signal_quality2 layout in an inflated root and
 * hands them, with the root, to PopSignalQuality2Binding. sViewsWithIds turns ids into slots 1 to
 * 14, and mapBindings fills a fifteen-entry array whose slot 0 is the root. The private
 * constructor reorders those slots to the superclass's parameter list. Since nothing is bound to
 * data, mDirtyFlags is the only state: it is set by invalidateAll, cleared by executeBindings and
 * read by hasPendingBindings, always under the instance lock.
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

public class PopSignalQuality2BindingImpl extends PopSignalQuality2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers only need to be unique and below the size given to mapBindings. The highest
        // slot is 14, so the size is 15.
        sViewsWithIds.put(R.id.tvSignalQuality, 1);
        sViewsWithIds.put(R.id.tvLabelRTT, 2);
        sViewsWithIds.put(R.id.tvRTT, 3);
        sViewsWithIds.put(R.id.tvLabelSend, 4);
        sViewsWithIds.put(R.id.tvLabelReceive, 5);
        sViewsWithIds.put(R.id.tvLabelPacket, 6);
        sViewsWithIds.put(R.id.tvPacketReceive, 7);
        sViewsWithIds.put(R.id.tvPacketSend, 8);
        sViewsWithIds.put(R.id.tvLabelJitter, 9);
        sViewsWithIds.put(R.id.tvJitterSend, 10);
        sViewsWithIds.put(R.id.tvJitterReceive, 11);
        sViewsWithIds.put(R.id.tvLabelBandWith, 12);
        sViewsWithIds.put(R.id.tvBandWithReceive, 13);
        sViewsWithIds.put(R.id.tvBandWithSend, 14);
    }

    public PopSignalQuality2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PopSignalQuality2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.tvBandWithReceive is slot 13, so bindings[13] becomes the second argument,
        // tvBandWithReceive, which the superclass stores in bandWidthReceiveText.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Clears the layout tag on the content root; setRootTag then records this binding on root
        // so a later lookup for the view finds it.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // runs.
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
        // Accepts any id and stores nothing, because the class holds no variables.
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
            // Only resets the flag; the views' text is set by whoever holds the fields.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
