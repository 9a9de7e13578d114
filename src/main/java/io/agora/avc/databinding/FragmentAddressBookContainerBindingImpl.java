/*
 * Concrete binding for fragment_address_book_container: it walks the inflated tree once, puts each
 * found view into a numbered slot, and passes the slots to the parent constructor. The layout has
 * no variables or observable fields, so the rebind cycle only sets and clears one dirty bit.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public class FragmentAddressBookContainerBindingImpl extends FragmentAddressBookContainerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, with all bits set, so the binding counts as pending even before the
   * constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which
    // mapBindings finds by its layout tag rather than by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionBar, 1);
    sViewsWithIds.put(R.id.rvSelected, 2);
    sViewsWithIds.put(R.id.tvCount, 3);
    sViewsWithIds.put(R.id.ivSearch, 4);
    sViewsWithIds.put(R.id.tvSearch, 5);
    sViewsWithIds.put(R.id.ivLine, 6);
    sViewsWithIds.put(R.id.fragment_container, 7);
    sViewsWithIds.put(R.id.btnCall, 8);
  }

  public FragmentAddressBookContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 9 is the root plus the eight ids above; R.id.btnCall maps to 8, so bindings[8] becomes
    // the btnCall argument.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentAddressBookContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order, which is why the
    // indices jump; the 0 means no observed fields.
    super(bindingComponent, root, 0
        , (io.agora.avc.widget.CustomActionBar) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.fragment.app.FragmentContainerView) bindings[7]
        , (android.view.View) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        );
    // Clears the layout tag that marked the root during mapping; setRootTag then records this
    // binding on the root view.
    this.container.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules executeBindings, so one pass runs even though nothing
    // is bound.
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
    // Reads the flags under the same lock that invalidateAll and executeBindings use to write
    // them.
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
    // No fields are observed, so a change notification never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no bound expressions there is nothing to apply; clearing the flags is what makes
      // hasPendingBindings return false afterwards.
      mDirtyFlags = 0;
    }
  }
}
