/*
 * Concrete binding for item_address_book_group. mapBindings gathers the root and four tagged
 * children into an array, and the private constructor casts each slot into a parent field.
 * invalidateAll, hasPendingBindings and executeBindings then share one dirty flag. No variable or
 * observed field exists, so executing bindings only resets that flag.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import io.agora.avc.R;

public class ItemAddressBookGroupBindingImpl extends ItemAddressBookGroupBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.checkbox, 1);
    sViewsWithIds.put(R.id.iv_photo, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.ivArrow, 4);
  }

  /**
   * Set to all ones so that hasPendingBindings is true from the moment the object exists.
   */
  private long mDirtyFlags = -1L;

  public ItemAddressBookGroupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root plus the four ids listed in the map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemAddressBookGroupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the id map, not the parameter order. ivArrow is the third argument but
    // comes from slot 4, and container comes from slot 0.
    super(bindingComponent, root, 0
        , (MaterialCheckBox) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (AppCompatImageView) bindings[4]
        , (ShapeableImageView) bindings[2]
        , (AppCompatTextView) bindings[3]
        );
    // Removes the container's tag after mapping, then records this binding on the root for later
    // lookup by view.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only dirty bit this binding uses. requestRebind then lets the library run
        // executeBindings later.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
