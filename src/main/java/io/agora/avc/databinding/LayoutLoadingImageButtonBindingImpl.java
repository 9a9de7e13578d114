/*
 * Concrete binding for the loading image button layout, which has no variables or expressions, so
 * its only state is a dirty flag. The constructor takes an array of root views, passes the first
 * to the superclass as the root, clears the view tags and calls invalidateAll. invalidateAll marks
 * the binding dirty and requests a rebind, and executeBindings then only clears the flag.
 */
package io.agora.avc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutLoadingImageButtonBindingImpl extends LayoutLoadingImageButtonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public LayoutLoadingImageButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // mapBindings fills a 3-slot array: slot 0 is the state image, slot 1 the progress bar and
    // slot 2 the speaking image, matching the casts in the private constructor.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
  }
  private LayoutLoadingImageButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0]
            , 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (io.agora.avc.widget.CheckableImageView) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            );
    // The tags mapBindings used to locate these views are cleared, and setRootTag records this
    // binding on the roots so the binding can later be found from them.
    this.ivSpeaking.setTag(null);
    this.ivState.setTag(null);
    this.loadingView.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag bit and stands for a full rebind; with no variables there is
        // nothing else to mark.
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
    // Any variable ID is accepted and reported as set, and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so a field change never asks
    // for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound in this layout; only the dirty state is cleared.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
