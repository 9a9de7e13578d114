/*
 * Concrete binding for the meeting controller layout that connects the single clickListener
 * variable to five clickable views. setClickListener and invalidateAll record bits in mDirtyFlags
 * and request a rebind. executeBindings later copies and clears the flags under the lock, wraps
 * the listener in a reused DelegatingClickListener and assigns it to the hang-up frame, menu
 * frame, attendee icon, local audio and local video views.
 */
package io.agora.avc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public class LayoutMeetingControllerBindingImpl extends LayoutMeetingControllerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // These four views are mapped by resource ID into the given slots of the bindings array; slots
    // 0 to 5 belong to the root and the five views that receive the click listener.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.vBackground, 6);
    sViewsWithIds.put(R.id.ivHangup, 7);
    sViewsWithIds.put(R.id.ivMenu, 8);
    sViewsWithIds.put(R.id.ivDot, 9);
  }
  /**
   * Created on the first pass with a non-null listener and reused afterwards, so a new listener
   * only changes its target instead of allocating another wrapper.
   */
  private DelegatingClickListener clickListenerDelegate;
  /**
   * All bits are set at first, and the constructor's invalidateAll then replaces the value with
   * 0x2.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LayoutMeetingControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: index 0 is the root ConstraintLayout, 1 to 5 are the views that get click
    // listeners, and 6 to 9 are the ID-mapped views from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private LayoutMeetingControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (io.agora.avc.widget.AttendeeIconView) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (io.agora.avc.widget.SpeakingImageView2) bindings[1]
        , (io.agora.avc.widget.LoadingImageButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.view.View) bindings[6]
        );
    // Only the views found through tags have their tags cleared; the ID-mapped views in slots 6 to
    // 9 keep theirs.
    this.flHangup.setTag(null);
    this.flMenu.setTag(null);
    this.ivAttendees.setTag(null);
    this.ivLocalAudio.setTag(null);
    this.ivLocalVideo.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-rebind bit is assigned rather than OR-ed, so a pending listener bit is dropped;
        // executeBindings treats either bit the same way, so nothing is missed.
        mDirtyFlags = 0x2L;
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
    // 2 is the variable ID this layout uses for clickListener; any other ID returns false and
    // changes nothing.
    if (2 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
      // OR-ing keeps a pending full-rebind bit; notifyPropertyChanged then tells observers of
      // property 2 before the rebind is requested.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags inside the lock means a setClickListener call made while
      // the views are being updated sets a fresh bit and causes another pass instead of being
      // lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DelegatingClickListener clickListenerOnClick = null;
    android.view.View.OnClickListener clickListener = this.clickListener;

    // Bit 0x1: listener changed, bit 0x2: full rebind requested
    long clickListenerDirty = dirtyFlags & 0x3L;
    // With a null listener clickListenerOnClick stays null, so the views lose their listeners;
    // e.g. setClickListener(null) sets bit 0x1, the mask gives 1, and each of the five views gets
    // setOnClickListener(null).
    if (clickListenerDirty != 0 && clickListener != null) {
        DelegatingClickListener delegate = clickListenerDelegate;
        if (delegate == null) {
            delegate = new DelegatingClickListener();
            clickListenerDelegate = delegate;
        }
        // Here clickListener is non-null, so setDelegate returns the wrapper itself.
        clickListenerOnClick = delegate.setDelegate(clickListener);
    }
    if (clickListenerDirty != 0) {
        this.flHangup.setOnClickListener(clickListenerOnClick);
        this.flMenu.setOnClickListener(clickListenerOnClick);
        this.ivAttendees.setOnClickListener(clickListenerOnClick);
        this.ivLocalAudio.setOnClickListener(clickListenerOnClick);
        this.ivLocalVideo.setOnClickListener(clickListenerOnClick);
    }
  }

  // Forwards clicks to the bound listener; setDelegate yields null when there is none.
  public static class DelegatingClickListener implements View.OnClickListener{
      private View.OnClickListener delegate;

      public DelegatingClickListener setDelegate(View.OnClickListener delegate) {
          this.delegate = delegate;
          return this.delegate == null ? null : this;
      }
      @Override
      public void onClick(View arg0) {
          // A view holds this wrapper only after setDelegate was called with a non-null listener,
          // because executeBindings otherwise assigns null to the views, so delegate is set
          // whenever onClick can run.
          this.delegate.onClick(arg0);
      }
  }
}
