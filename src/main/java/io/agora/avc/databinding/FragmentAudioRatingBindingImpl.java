/*
 * Concrete binding for fragment_audio_rating: a static table assigns each of seventeen view ids a
 * slot, one walk of the view tree fills the slots, and the parent constructor receives each slot
 * cast to its field's type. The layout binds no variables and observes no fields, so the dirty
 * flag only records whether the first pass has run.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public class FragmentAudioRatingBindingImpl extends FragmentAudioRatingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * -1 means every bit is set, so the binding reports pending work from the moment it exists.
   */
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    // Slots are numbered 1 to 17 in the order the ids are listed; slot 0 is left for the root,
    // which mapBindings finds by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivControl, 1);
    sViewsWithIds.put(R.id.ivLine, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.tvScore, 4);
    sViewsWithIds.put(R.id.tvTotalScore, 5);
    sViewsWithIds.put(R.id.tvAccuracy, 6);
    sViewsWithIds.put(R.id.cgAccuracy, 7);
    // chipAccuracyHigh takes slot 8 and chipAccuracyAccurate slot 9, though the constructor lists
    // Accurate first.
    sViewsWithIds.put(R.id.chipAccuracyHigh, 8);
    sViewsWithIds.put(R.id.chipAccuracyAccurate, 9);
    sViewsWithIds.put(R.id.chipAccuracyLow, 10);
    sViewsWithIds.put(R.id.tvUserListTitle, 11);
    sViewsWithIds.put(R.id.tvUserListTips, 12);
    sViewsWithIds.put(R.id.lvUserList, 13);
    sViewsWithIds.put(R.id.tvFeedbackTitle, 14);
    sViewsWithIds.put(R.id.tilFeedback, 15);
    sViewsWithIds.put(R.id.edtDescription, 16);
    sViewsWithIds.put(R.id.btnSubmit, 17);
  }

  public FragmentAudioRatingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 slots are the root plus seventeen ids; R.id.btnSubmit maps to 17, so bindings[17] becomes
    // the btnSubmit argument.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private FragmentAudioRatingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order: the third is bindings[9] for
    // chipAccuracyAccurate and the fourth bindings[8] for chipAccuracyHigh, so each index must
    // match the table above.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[17]
        , (com.google.android.material.chip.ChipGroup) bindings[7]
        , (com.google.android.material.chip.Chip) bindings[9]
        , (com.google.android.material.chip.Chip) bindings[8]
        , (com.google.android.material.chip.Chip) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.view.View) bindings[2]
        , (io.agora.avc.widget.NestedListView) bindings[13]
        , (com.google.android.material.textfield.TextInputLayout) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
    // Drops the layout tag that marked the root during mapping; setRootTag then records this
    // binding on the root.
    this.container.setTag(null);
    setRootTag(root);
    // Sets the single dirty bit and schedules a rebind, so one pass runs after construction.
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
    // Locks this so the read sees the latest write from invalidateAll or executeBindings.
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
    // No observable fields are registered, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions are bound here; clearing the flags is the whole pass and makes
      // hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
}
