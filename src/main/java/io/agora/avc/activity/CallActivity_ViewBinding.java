/*
 * Connects the call screen's layout to a CallActivity: each view is looked up by id under a root,
 * type-checked and stored in a field of the target. Ten of these views also get click listeners
 * that forward to the activity's handler methods. The constructor must run after the layout is in
 * place, because every lookup is required and fails when an id is missing. unbind reverses all of
 * it exactly once: it clears the target's view fields and detaches the listeners, after which the
 * binding cannot be used again.
 */
package io.agora.avc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.agora.avc.R;

public class CallActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it first and uses that to reject a
   * second call.
   */
  private CallActivity target;

  /**
   * Each of these View fields keeps a view that received a click listener, only so that unbind can
   * remove the listener; the target holds its own typed reference separately.
   */
  private View settingsView;

  private View communicationAudioView;

  private View msgView;

  private View partView;

  private View hangView;

  private View bigView;

  private View meThumbnailView;

  private View camSwitchSmallView;

  private View smallMeView;

  private View camSwitchBigView;

  @UiThread
  public CallActivity_ViewBinding(CallActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallActivity_ViewBinding(final CallActivity target, View source) {
    this.target = target;

    // view is reused for every clickable lookup: it is found as a plain View, cast into the
    // target's typed field, kept in a field of this binding, then given its listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.roomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'roomName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings, "field 'settings' and method 'onSettingsClicked'");
    target.settings = Utils.castView(view, R.id.settings, "field 'settings'", ImageView.class);
    settingsView = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind removes it; the debouncing base drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.communication_audio, "field 'communicationAudio' and method 'onCommunicationAudioClicked'");
    target.communicationAudio = Utils.castView(view, R.id.communication_audio, "field 'communicationAudio'", ImageView.class);
    communicationAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommunicationAudioClicked();
      }
    });
    // communicationVideo gets a field only; no click handler is bound for it, unlike
    // communicationAudio just above.
    target.communicationVideo = Utils.findRequiredViewAsType(source, R.id.communication_video, "field 'communicationVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.msg, "field 'msg' and method 'onMsgClicked'");
    target.msg = Utils.castView(view, R.id.msg, "field 'msg'", ImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsgClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.part, "field 'part' and method 'onPartClicked'");
    target.part = Utils.castView(view, R.id.part, "field 'part'", ImageView.class);
    partView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.hang, "field 'hang' and method 'onHangClicked'");
    target.hang = Utils.castView(view, R.id.hang, "field 'hang'", ImageView.class);
    hangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHangClicked();
      }
    });
    target.bigContainer = Utils.findRequiredViewAsType(source, R.id.big_container, "field 'bigContainer'", FrameLayout.class);
    target.bigSignalState = Utils.findRequiredViewAsType(source, R.id.big_signal_state, "field 'bigSignalState'", ImageView.class);
    target.bigSpeakState = Utils.findRequiredViewAsType(source, R.id.big_speak_state, "field 'bigSpeakState'", ImageView.class);
    // callList must be the support-library RecyclerView imported above in the layout, or the type
    // check throws.
    target.callList = Utils.findRequiredViewAsType(source, R.id.call_list, "field 'callList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.big, "field 'big' and method 'onBigClicked'");
    target.big = Utils.castView(view, R.id.big, "field 'big'", FrameLayout.class);
    bigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBigClicked();
      }
    });
    target.controller = Utils.findRequiredViewAsType(source, R.id.controller, "field 'controller'", RelativeLayout.class);
    // The space views are bound as plain View with no cast, so any view type in the layout is
    // accepted for these ids.
    target.spaceTop = Utils.findRequiredView(source, R.id.space_top, "field 'spaceTop'");
    target.spaceBottom = Utils.findRequiredView(source, R.id.space_bottom, "field 'spaceBottom'");
    target.spaceTopRight = Utils.findRequiredView(source, R.id.space_top_right, "field 'spaceTopRight'");
    target.smallContainer = Utils.findRequiredViewAsType(source, R.id.small_container, "field 'smallContainer'", FrameLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RelativeLayout.class);
    target.msgNum = Utils.findRequiredViewAsType(source, R.id.msg_num, "field 'msgNum'", TextView.class);
    target.bigMuteMic = Utils.findRequiredViewAsType(source, R.id.big_mute_mic, "field 'bigMuteMic'", ImageView.class);
    target.bigDisableCam = Utils.findRequiredViewAsType(source, R.id.big_disable_cam, "field 'bigDisableCam'", ImageView.class);
    target.smallDisableCam = Utils.findRequiredViewAsType(source, R.id.small_disable_cam, "field 'smallDisableCam'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_thumbnail, "field 'meThumbnail' and method 'onMeThumbnailClicked'");
    target.meThumbnail = Utils.castView(view, R.id.me_thumbnail, "field 'meThumbnail'", ImageView.class);
    meThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeThumbnailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cam_switch_small, "field 'camSwitchSmall' and method 'onCamSwitchSmallClicked'");
    target.camSwitchSmall = Utils.castView(view, R.id.cam_switch_small, "field 'camSwitchSmall'", ImageView.class);
    camSwitchSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamSwitchSmallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.small_me, "field 'smallMe' and method 'onSmallMeClicked'");
    target.smallMe = Utils.castView(view, R.id.small_me, "field 'smallMe'", FrameLayout.class);
    smallMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallMeClicked();
      }
    });
    target.small = Utils.findRequiredViewAsType(source, R.id.small, "field 'small'", RelativeLayout.class);
    target.smallSignalState = Utils.findRequiredViewAsType(source, R.id.small_signal_state, "field 'smallSignalState'", ImageView.class);
    target.smallSpeakState = Utils.findRequiredViewAsType(source, R.id.small_speak_state, "field 'smallSpeakState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cam_switch_big, "field 'camSwitchBig' and method 'onCamSwitchBigClicked'");
    target.camSwitchBig = Utils.castView(view, R.id.cam_switch_big, "field 'camSwitchBig'", ImageView.class);
    camSwitchBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamSwitchBigClicked();
      }
    });
    target.smallHostState = Utils.findRequiredViewAsType(source, R.id.small_host_state, "field 'smallHostState'", ImageView.class);
    target.bigShareState = Utils.findRequiredViewAsType(source, R.id.big_share_state, "field 'bigShareState'", ImageView.class);
    target.bigHostState = Utils.findRequiredViewAsType(source, R.id.big_host_state, "field 'bigHostState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local before the field is cleared, so the rest of the method still
    // reaches the activity after this.target becomes null.
    CallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields stops the activity from referencing the layout's views after
    // unbind; any later use of them in the activity gives a NullPointerException.
    target.roomName = null;
    target.settings = null;
    target.communicationAudio = null;
    target.communicationVideo = null;
    target.msg = null;
    target.part = null;
    target.hang = null;
    target.bigContainer = null;
    target.bigSignalState = null;
    target.bigSpeakState = null;
    target.callList = null;
    target.big = null;
    target.controller = null;
    target.spaceTop = null;
    target.spaceBottom = null;
    target.spaceTopRight = null;
    target.smallContainer = null;
    target.list = null;
    target.msgNum = null;
    target.bigMuteMic = null;
    target.bigDisableCam = null;
    target.smallDisableCam = null;
    target.meThumbnail = null;
    target.camSwitchSmall = null;
    target.smallMe = null;
    target.small = null;
    target.smallSignalState = null;
    target.smallSpeakState = null;
    target.camSwitchBig = null;
    target.smallHostState = null;
    target.bigShareState = null;
    target.bigHostState = null;

    // Listeners are detached after the target's fields are cleared, and each kept View is then
    // nulled, so this binding holds neither the views nor the activity.
    settingsView.setOnClickListener(null);
    settingsView = null;
    communicationAudioView.setOnClickListener(null);
    communicationAudioView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    partView.setOnClickListener(null);
    partView = null;
    hangView.setOnClickListener(null);
    hangView = null;
    bigView.setOnClickListener(null);
    bigView = null;
    meThumbnailView.setOnClickListener(null);
    meThumbnailView = null;
    camSwitchSmallView.setOnClickListener(null);
    camSwitchSmallView = null;
    smallMeView.setOnClickListener(null);
    smallMeView = null;
    camSwitchBigView.setOnClickListener(null);
    camSwitchBigView = null;
  }
}
