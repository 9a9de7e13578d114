/*
 * Concrete binding for item_address_book_member. The public constructor collects the root and
 * three tagged children with mapBindings, and the private one casts them into the parent's fields.
 * A shared dirty flag records whether a rebind is pending. With no variables or observed fields,
 * executeBindings only clears that flag.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import io.agora.avc.R;

public class ItemAddressBookMemberBindingImpl extends ItemAddressBookMemberBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_photo, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.checkbox, 3);
  }

  /**
   * Starts with all bits set so that a rebind counts as pending from construction.
   */
  private long mDirtyFlags = -1L;

  public ItemAddressBookMemberBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Length 4 = the root slot plus the three mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemAddressBookMemberBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order is fixed by the parent's parameters. checkbox comes first but is read from slot 3.
    super(bindingComponent, root, 0
        , (MaterialCheckBox) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (ShapeableImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
    // Drops the container's tag, then tags the root with this binding so it can be found again
    // from the view.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings through the library. The flag stays at 0x1 until that runs.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
