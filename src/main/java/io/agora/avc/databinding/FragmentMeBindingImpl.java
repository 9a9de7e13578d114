/*
 * Binds the profile layout to MeFragmentBinding. mapBindings fills twelve slots, the root plus
 * eleven ids. Here slot order matches the superclass parameters, so bindings[1] through
 * bindings[11] pass straight across. The constructor clears the root tag, sets this binding as the
 * root tag and schedules a rebind. The layout carries no variables or observed fields, so a rebind
 * only resets mDirtyFlags.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.agora.avc.R;
import io.agora.avc.widget.CustomActionBar;
import io.agora.avc.widget.SettingsItemView;

/**
 * Maps the profile views to slots; slot 0 is the root.
 */
public class FragmentMeBindingImpl extends MeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.inputNickName, 3);
        sViewsWithIds.put(R.id.editNickName, 4);
        sViewsWithIds.put(R.id.cameraSwitch, 5);
        sViewsWithIds.put(R.id.microphoneSwitch, 6);
        sViewsWithIds.put(R.id.themeSwitch, 7);
        sViewsWithIds.put(R.id.pictureInPicture, 8);
        sViewsWithIds.put(R.id.uploadItem, 9);
        sViewsWithIds.put(R.id.enterRoom, 10);
        sViewsWithIds.put(R.id.developerMenu, 11);
    }

    public FragmentMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots hold the root and the eleven ids. If an id is added to sViewsWithIds, both
        // this count and the constructor casts must grow with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomActionBar) bindings[1]
            , (ImageView) bindings[2]
            , (TextInputLayout) bindings[3]
            , (TextInputEditText) bindings[4]
            , (SettingsItemView) bindings[5]
            , (SettingsItemView) bindings[6]
            , (SettingsItemView) bindings[7]
            , (SettingsItemView) bindings[8]
            , (SettingsItemView) bindings[9]
            , (SettingsItemView) bindings[10]
            , (SettingsItemView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used, marking one pending rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count passed up is 0, so
        // there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit set at start, so a binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
