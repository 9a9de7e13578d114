/*
 * Concrete binding for layout_audio_button, which has no variables. Binding therefore only tracks
 * a dirty flag and schedules a rebind that has nothing to update. The constructor maps the three
 * tagged views, hands them to the parent in its parameter order, clears their tags and triggers
 * the first bind through invalidateAll.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public class LayoutAudioButtonBindingImpl extends LayoutAudioButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutAudioButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three views carry binding tags in this layout, so the array has three slots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private LayoutAudioButtonBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The slot order follows the tag numbers in the layout, not the parameter order. Slot 1 is
        // the image, slot 0 the progress indicator and slot 2 the text. Pairing a cast with the
        // wrong slot throws ClassCastException during construction.
        super(bindingComponent, roots[0], 0
            , (AppCompatImageView) bindings[1]
            , (CircularProgressIndicator) bindings[0]
            , (AppCompatTextView) bindings[2]
            );
        this.icon.setTag(null);
        this.progressBar.setTag(null);
        this.text.setTag(null);
        // This tags the root with the binding, so a later bind on the same root can return this
        // instance.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0 marks everything stale, because no variable bits exist to
                // set.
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
        // No observable fields are bound, so no change can ever call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind, and afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
