/*
 * Wraps the attendee row layout in a data binding that exposes eleven child views but binds no
 * variables and watches no fields. The public constructor maps the view tree into a twelve-slot
 * array. The private constructor hands those slots to the parent constructor and marks the binding
 * dirty. executeBindings then only clears the dirty flag, so nothing is ever pushed into the
 * views.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import io.agora.avc.R;
import io.agora.avc.widget.LoadingImageButton;
import io.agora.avc.widget.SpeakingImageView2;

public class ItemAttendeeAssistantBindingImpl extends ItemAttendeeAssistantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array; slot 0 is kept for the root
        // layout, so the ids fill slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvUserName, 1);
        sViewsWithIds.put(R.id.tvAlias, 2);
        sViewsWithIds.put(R.id.tvDepartment, 3);
        sViewsWithIds.put(R.id.ivHost, 4);
        sViewsWithIds.put(R.id.btnAudio, 5);
        sViewsWithIds.put(R.id.btnVideo, 6);
        sViewsWithIds.put(R.id.fblTag, 7);
        sViewsWithIds.put(R.id.tvCloudRecording, 8);
        sViewsWithIds.put(R.id.tvShare, 9);
        sViewsWithIds.put(R.id.tvAudioDump, 10);
        sViewsWithIds.put(R.id.tvNonLogin, 11);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set so the binding already counts as pending; any nonzero value means
     * a rebind is due.
     */
    private long mDirtyFlags = -1L;

    public ItemAttendeeAssistantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is one root slot plus the eleven ids above; a view whose id is not found
        // leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemAttendeeAssistantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast and passed in the parent constructor's parameter order, not slot order;
        // for example btnAudio from slot 5 comes first. The 0 means there are no observable fields
        // to track.
        super(bindingComponent, root, 0
                , (SpeakingImageView2) bindings[5]
                , (LoadingImageButton) bindings[6]
                , (FlexboxLayout) bindings[7]
                , (AppCompatImageView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping has used it, and setRootTag then attaches this
        // binding to the root so a later bind of the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so the first frame runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never reported as needing a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variable ids here, so every id is accepted and reported as set without
        // anything being stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole job, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings; until it runs, hasPendingBindings returns true.
        requestRebind();
    }
}
