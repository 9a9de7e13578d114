/*
 * Concrete binding for fragment_address_book_search: a static id-to-slot table drives one walk of
 * the view tree, and the parent constructor receives each slot cast to its field's type. With no
 * variables to bind, the dirty flag only tracks whether the first pass has run.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public class FragmentAddressBookSearchBindingImpl extends FragmentAddressBookSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * -1 sets every bit, so hasPendingBindings is true from construction until executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    // Nine ids fill slots 1 to 9; slot 0 is the root, found through its layout tag instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionBar, 1);
    sViewsWithIds.put(R.id.rvSelected, 2);
    sViewsWithIds.put(R.id.tvCount, 3);
    sViewsWithIds.put(R.id.ivSearch, 4);
    sViewsWithIds.put(R.id.etSearch, 5);
    sViewsWithIds.put(R.id.ivLine, 6);
    sViewsWithIds.put(R.id.rvUserList, 7);
    sViewsWithIds.put(R.id.watermark, 8);
    sViewsWithIds.put(R.id.progress_bar, 9);
  }

  public FragmentAddressBookSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots cover the root and nine ids; R.id.progress_bar maps to 9, so bindings[9] is cast to
    // LinearProgressIndicator for progressBar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentAddressBookSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // rvSelected comes from slot 2 and rvUserList from slot 7; both cast to RecyclerView, so a
    // wrong index would not fail to compile.
    super(bindingComponent, root, 0
        , (io.agora.avc.widget.CustomActionBar) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (android.view.View) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (io.agora.avc.widget.Watermark) bindings[8]
        );
    // Removes the layout tag that identified the root; the following setRootTag stores this
    // binding on the view instead.
    this.container.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and asks for a rebind so the first executeBindings pass is scheduled.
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
    // Synchronized on this, matching the writers of mDirtyFlags.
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
    // Returns false because no observed fields exist to report changes.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to apply for this layout; resetting the flags marks the pending pass as done.
      mDirtyFlags = 0;
    }
  }
}
