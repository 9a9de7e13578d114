/*
 * Connects the login layout's rows to FragmentLoginOperationBinding. mapBindings fills four slots,
 * and the constructor passes them up in email, QR, WeWork order, the reverse of their slot
 * numbers. After clearing and setting the root tag it calls invalidateAll to request a rebind.
 * executeBindings then only clears the dirty flags.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

/**
 * Concrete binding for fragment_login_operation, a layout with no variables or expressions.
 */
public class FragmentLoginOperationBindingImpl extends FragmentLoginOperationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root (found by its tag).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llLoginWithWeWork, 1);
    sViewsWithIds.put(R.id.llLoginWithQr, 2);
    sViewsWithIds.put(R.id.llLoginWithEmail, 3);
  }

  /**
   * All bits set at start, so hasPendingBindings is true before the first rebind.
   */
  private long mDirtyFlags = -1L;

  public FragmentLoginOperationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root at 0 and the three ids at 1 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentLoginOperationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 (email) goes first and slot 1 (WeWork) last, matching the superclass parameters.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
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
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
