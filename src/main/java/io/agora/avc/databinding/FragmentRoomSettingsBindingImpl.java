/*
 * Connects fragment_room_settings to the typed fields of RoomSettingsBinding, which it extends,
 * without evaluating any expressions. mapBindings fills nine slots from the inflated tree, and the
 * private constructor passes slots 1 to 8 to the superclass in order. A single dirty flag then
 * records whether a binding pass is still pending.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

/**
 * Maps the views of R.layout.fragment_room_settings to slots; slot 0 is the root. No variables.
 */
public class FragmentRoomSettingsBindingImpl extends RoomSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.roomName, 2);
        sViewsWithIds.put(R.id.roomPwd, 3);
        sViewsWithIds.put(R.id.host, 4);
        sViewsWithIds.put(R.id.camera, 5);
        sViewsWithIds.put(R.id.microphone, 6);
        sViewsWithIds.put(R.id.upload, 7);
        sViewsWithIds.put(R.id.developerMenu, 8);
    }

    public FragmentRoomSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nine slots: 0 for the root, and 1 to 8 for the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentRoomSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes actionBar and so on through slot 8, which becomes developerMenu, matching
        // RoomSettingsBinding's parameter order. A view of another class in the layout makes its
        // cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (io.agora.avc.widget.CustomActionBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (io.agora.avc.widget.SettingsItemView) bindings[4]
            , (io.agora.avc.widget.SettingsItemView) bindings[5]
            , (io.agora.avc.widget.SettingsItemView) bindings[6]
            , (io.agora.avc.widget.SettingsItemView) bindings[7]
            , (io.agora.avc.widget.SettingsItemView) bindings[8]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // The root's tag is cleared first, then this binding is stored on the root view.
        setRootTag(root);
        // mDirtyFlags already holds its all-ones initializer here; this call replaces it with 0x1
        // and requests a pass.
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
            // Returns true from construction until executeBindings runs, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because there is nothing to write to the views.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
