/*
 * mapBindings fills four slots from the inflated fragment_web tree, and the three slots that have
 * ids go to FragmentWebBinding's fields in order. A single dirty flag records whether a binding
 * pass is pending. A pass only clears that flag.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.agora.avc.app.web.AgoraWebView;
import io.agora.avc.widget.CustomActionBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

/**
 * Concrete binding for fragment_web, a layout with no variables or expressions.
 */
public class FragmentWebBindingImpl extends FragmentWebBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root (found by its tag).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionBar, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.webView, 3);
  }

  /**
   * -1 sets every bit. The constructor replaces it with 0x1, because initializers run before the
   * constructor body.
   */
  private long mDirtyFlags = -1L;

  public FragmentWebBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slot count is 4: the root at 0, then actionBar, progressBar and webView at 1 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentWebBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the class the layout declares for that view. The 0 means there are no
    // observed local fields.
    super(bindingComponent, root, 0
        , (CustomActionBar) bindings[1]
        , (LinearProgressIndicator) bindings[2]
        , (AgoraWebView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view, after the line above cleared the tag that marked the
    // root.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The call stays outside the lock, so only the flag write is synchronized.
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
    // Returns true for any id, and nothing is kept.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only clears the flag; there are no expressions whose values need writing to the views.
        mDirtyFlags = 0;
    }
  }
}
