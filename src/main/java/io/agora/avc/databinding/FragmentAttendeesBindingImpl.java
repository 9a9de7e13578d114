/*
 * Concrete binding for the attendees layout. mapBindings walks the root view once and fills an
 * eight-slot array from the id table in the static block. The private constructor casts each slot
 * to the type of the matching FragmentAttendeesBinding parameter. All binding state is one
 * dirty-flag word held under the instance lock: construction marks it dirty and asks for a rebind,
 * executeBindings clears it, and no variables or observed fields feed it.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public class FragmentAttendeesBindingImpl extends FragmentAttendeesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null means the layout includes no other binding layouts, so mapBindings has nothing to
        // resolve for includes.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root
        // (containerLayout), which has no id entry here. Slots 1 to 7 must stay unique.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivControl, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.tilSearch, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.ivLine, 5);
        sViewsWithIds.put(R.id.rvUserList, 6);
        sViewsWithIds.put(R.id.actionBar, 7);
    }

    public FragmentAttendeesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the root plus the seven ids above. It must grow with the table, or mapBindings
        // has no slot for a new id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAttendeesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach parameters by position, not by table order. For example, tilSearch is slot 3
        // and the seventh parameter, so bindings[3] is passed there and ends up in searchLayout.
        // The 0 is the count of observed local fields, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (io.agora.avc.widget.CustomActionBar) bindings[7]
            );
        // mapBindings has already read the root's tag, so the tag is cleared before setRootTag
        // stores this binding on the root view.
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write from interleaving with the read in hasPendingBindings
                // and the reset in executeBindings.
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
        // No variable is stored for any id, and the method reports true whatever variableId is.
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
            // Nothing is written to the views. The pass only clears the flag, which turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
