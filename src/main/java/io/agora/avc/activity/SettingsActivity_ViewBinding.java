/*
 * Connects SettingsActivity's layout to its fields: room name, password and host texts, two
 * SwitchView toggles, and four clickable views whose debounced clicks call the activity's matching
 * handler. The constructor must run on the UI thread with a source view that contains every id, or
 * the lookup throws. unbind then clears the fields and the four listeners, and it may be called
 * only once.
 */
package io.agora.avc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.agora.avc.R;
import io.agora.avc.widget.SwitchView;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * The four clickable views are held here so that unbind can remove their listeners.
   */
  private View view2131034260;

  private View view2131034224;

  private View view2131034132;

  private View view2131034258;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.settings_back, "field 'settingsBack' and method 'onSettingsBackClicked'");
    target.settingsBack = Utils.castView(view, R.id.settings_back, "field 'settingsBack'", ImageView.class);
    view2131034260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsBackClicked();
      }
    });
    // optName is bound but gets no click handler here, unlike optPwd below.
    target.optName = Utils.findRequiredViewAsType(source, R.id.opt_name, "field 'optName'", RelativeLayout.class);
    target.pwdRight = Utils.findRequiredViewAsType(source, R.id.pwd_right, "field 'pwdRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.opt_pwd, "field 'optPwd' and method 'onOptPwdClicked'");
    target.optPwd = Utils.castView(view, R.id.opt_pwd, "field 'optPwd'", RelativeLayout.class);
    view2131034224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptPwdClicked();
      }
    });
    // findRequiredViewAsType throws if the view under default_video is not a SwitchView, so
    // swapping the widget type in the layout fails at bind time.
    target.defaultVideo = Utils.findRequiredViewAsType(source, R.id.default_video, "field 'defaultVideo'", SwitchView.class);
    target.defaultAudio = Utils.findRequiredViewAsType(source, R.id.default_audio, "field 'defaultAudio'", SwitchView.class);
    target.txtRoomName = Utils.findRequiredViewAsType(source, R.id.txt_room_name, "field 'txtRoomName'", TextView.class);
    target.txtRoomPwd = Utils.findRequiredViewAsType(source, R.id.txt_room_pwd, "field 'txtRoomPwd'", TextView.class);
    target.txtHost = Utils.findRequiredViewAsType(source, R.id.txt_host, "field 'txtHost'", TextView.class);
    // btnHost clicks go to onBtnHostClicked through a debounced listener that drops rapid repeat
    // taps.
    view = Utils.findRequiredView(source, R.id.btn_host, "field 'btnHost' and method 'onBtnHostClicked'");
    target.btnHost = Utils.castView(view, R.id.btn_host, "field 'btnHost'", Button.class);
    view2131034132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnHostClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_upload_log, "field 'setUploadLog' and method 'onSetUploadLogClicked'");
    target.setUploadLog = Utils.castView(view, R.id.set_upload_log, "field 'setUploadLog'", Button.class);
    view2131034258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetUploadLogClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsBack = null;
    target.optName = null;
    target.pwdRight = null;
    target.optPwd = null;
    target.defaultVideo = null;
    target.defaultAudio = null;
    target.txtRoomName = null;
    target.txtRoomPwd = null;
    target.txtHost = null;
    target.btnHost = null;
    target.setUploadLog = null;

    // The listeners capture target, so detaching them releases the activity from these views.
    view2131034260.setOnClickListener(null);
    view2131034260 = null;
    view2131034224.setOnClickListener(null);
    view2131034224 = null;
    view2131034132.setOnClickListener(null);
    view2131034132 = null;
    view2131034258.setOnClickListener(null);
    view2131034258 = null;
  }
}
