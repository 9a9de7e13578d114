/*
 * Implements the landscape controller binding. It maps the inflated layout into a 17-slot array
 * and hands those views to the base constructor. Pending work is tracked in a two-bit dirty mask:
 * setting the click listener sets 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings reads and clears the mask under the instance lock, then puts one shared listener
 * wrapper on all eight frames, or null to clear them. The icons are only referenced; nothing here
 * attaches a listener to them.
 */
package io.agora.avc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;
import io.agora.avc.widget.AttendeeIconView;
import io.agora.avc.widget.DotIconView;
import io.agora.avc.widget.LoadingImageButton;
import io.agora.avc.widget.SpeakingImageView2;

public class LayoutMeetingControllerLandBindingImpl extends LayoutMeetingControllerLandBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sends the eight icon ids to array slots 9 through 16; the root and frames fill slots 0
    // through 8 and are not listed here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivLocalAudio, 9);
    sViewsWithIds.put(R.id.ivLocalVideo, 10);
    sViewsWithIds.put(R.id.ivCameraSwitch, 11);
    sViewsWithIds.put(R.id.ivScreenShare, 12);
    sViewsWithIds.put(R.id.ivCloudRecording, 13);
    sViewsWithIds.put(R.id.ivAttendees, 14);
    sViewsWithIds.put(R.id.ivChat, 15);
    sViewsWithIds.put(R.id.ivHangup, 16);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Created on the first non-null listener and reused afterwards, so all eight frames share this
   * one delegate.
   */
  private ClickListenerDelegate mClickListenerDelegate;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public LayoutMeetingControllerLandBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 slots cover indexes 0 through 16, the highest index used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private LayoutMeetingControllerLandBindingImpl(DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // Zero local fields means no observable is watched, which is why onFieldChange always returns
    // false. Each index must match the slot the view was mapped into, for example slot 6 becomes
    // attendeesFrame and slot 1 becomes localAudioFrame.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[6]
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[7]
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[8]
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[2]
        , (FrameLayout) bindings[4]
        , (AttendeeIconView) bindings[14]
        , (AppCompatImageView) bindings[11]
        , (DotIconView) bindings[15]
        , (LoadingImageButton) bindings[13]
        , (AppCompatImageView) bindings[16]
        , (SpeakingImageView2) bindings[9]
        , (LoadingImageButton) bindings[10]
        , (LoadingImageButton) bindings[12]
        );
    // Tags are cleared once mapping has read them, leaving the views with no tag.
    this.attendeesFrame.setTag(null);
    this.cameraSwitchFrame.setTag(null);
    this.chatFrame.setTag(null);
    this.cloudRecordingFrame.setTag(null);
    this.hangupFrame.setTag(null);
    this.localAudioFrame.setTag(null);
    this.localVideoFrame.setTag(null);
    this.screenShareFrame.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so a later lookup on that view finds it.
    setRootTag(root);
    // Forces a first executeBindings even with no listener set, so every frame starts with an
    // explicit null listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites instead of ORing; executeBindings masks with 0x3, so either bit alone
        // triggers the full listener pass.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including the initial all-ones value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 2 is the clickListener variable id, the same id passed to notifyPropertyChanged below. A
    // non-listener object under id 2 fails the cast, and any other id returns false to show this
    // layout lacks that variable.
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
    // Stored before the flag is set so the next executeBindings reads the new value.
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Several sets before the rebind runs collapse into one pass, because bit 0x1 simply stays
    // set.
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
      // Copying and clearing under the lock means a set arriving during this pass marks a fresh
      // pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    android.view.View.OnClickListener clickListenerAndroidViewViewOnClickListenerObject = null;

    // After setClickListener the mask is 0x1, and 0x1 & 0x3 = 0x1. After invalidateAll alone it is
    // 0x2, and 0x2 & 0x3 = 0x2. Either way the frames are updated; in the second case with a null
    // listener if none was set.
    if ((dirtyFlags & 0x3L) != 0) {

        if (clickListener != null) {
            // Frames receive the delegate rather than the listener itself; a null listener skips
            // this and leaves the wrapper null.
            clickListenerAndroidViewViewOnClickListenerObject = (((mClickListenerDelegate == null) ? (mClickListenerDelegate = new ClickListenerDelegate()) : mClickListenerDelegate).wrap(clickListener));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.attendeesFrame.setOnClickListener(clickListenerAndroidViewViewOnClickListenerObject);
        this.cameraSwitchFrame.setOnClickListener(clickListenerAndroidViewViewOnClickListenerObject);
        this.chatFrame.setOnClickListener(clickListenerAndroidViewViewOnClickListenerObject);
        this.cloudRecordingFrame.setOnClickListener(clickListenerAndroidViewViewOnClickListenerObject);
        this.hangupFrame.setOnClickListener(clickListenerAndroidViewViewOnClickListenerObject);
        this.localAudioFrame.setOnClickListener(clickListenerAndroidViewViewOnClickListenerObject);
        this.localVideoFrame.setOnClickListener(clickListenerAndroidViewViewOnClickListenerObject);
        this.screenShareFrame.setOnClickListener(clickListenerAndroidViewViewOnClickListenerObject);
    }
  }
  // Listener Stub Implementations
  public static class ClickListenerDelegate implements View.OnClickListener {
      public ClickListenerDelegate() {

      }

      private View.OnClickListener value;
      @Override
      public void onClick(android.view.View arg0) {
          // executeBindings only wraps non-null listeners, so value is set whenever the frames
          // hold this delegate.
          value.onClick(arg0);
      }
      public ClickListenerDelegate wrap(View.OnClickListener listener) {
          value = listener;
          // Returning null for a null listener lets the caller clear the frames instead of
          // installing a delegate with nothing to forward to.
          return listener == null ? null : this;
      }
  }
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
