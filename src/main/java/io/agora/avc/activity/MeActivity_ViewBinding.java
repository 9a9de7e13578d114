/*
 * Wires MeActivity's layout views into the activity's fields and sends clicks on six of them to
 * the activity's matching handler methods. The two-argument constructor looks up each view under a
 * source view and stores it in the target's field. For each clickable view it also keeps a
 * reference of its own, so that unbind can later detach the listener. unbind must run once, after
 * construction: it nulls the target's fields and clears each stored listener, and a second call
 * throws.
 */
package io.agora.avc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.agora.avc.R;

public class MeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private MeActivity target;

  /**
   * Only views that take clicks are kept in these fields, so unbind can remove their listeners.
   * Display-only views are not kept here.
   */
  private View view2131034201;

  private View view2131034223;

  private View view2131034222;

  private View view2131034207;

  private View view2131034204;

  private View view2131034203;

  @UiThread
  public MeActivity_ViewBinding(MeActivity target) {
    // Uses the window's decor view as the search root, so every bound id must sit somewhere in the
    // window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeActivity_ViewBinding(final MeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent, and
    // castView throws if the view is not an ImageView. A layout change that breaks the binding
    // therefore fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.me_back, "field 'meBack' and method 'onMeBackClicked'");
    target.meBack = Utils.castView(view, R.id.me_back, "field 'meBack'", ImageView.class);
    view2131034201 = view;
    // The debouncing listener drops repeat clicks that arrive before it has reset after the
    // previous one, so a rapid double tap calls onMeBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMeBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.opt_portrait, "field 'optPortrait' and method 'onOptPortraitClicked'");
    target.optPortrait = Utils.castView(view, R.id.opt_portrait, "field 'optPortrait'", RelativeLayout.class);
    view2131034223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptPortraitClicked();
      }
    });
    // Display-only views are fetched and type-checked in one call and get no listener.
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageView.class);
    target.arrowPortrait = Utils.findRequiredViewAsType(source, R.id.arrow_portrait, "field 'arrowPortrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.opt_nick, "field 'optNick' and method 'onOptNickClicked'");
    target.optNick = Utils.castView(view, R.id.opt_nick, "field 'optNick'", RelativeLayout.class);
    view2131034222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptNickClicked();
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.arrowNick = Utils.findRequiredViewAsType(source, R.id.arrow_nick, "field 'arrowNick'", ImageView.class);
    // Only the reference is bound here; filling the list is left to the activity.
    target.meRecyResolution = Utils.findRequiredViewAsType(source, R.id.me_recy_resolution, "field 'meRecyResolution'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.me_upload_log, "field 'meUploadLog' and method 'onMeUploadLogClicked'");
    target.meUploadLog = Utils.castView(view, R.id.me_upload_log, "field 'meUploadLog'", Button.class);
    view2131034207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMeUploadLogClicked();
      }
    });
    target.meVideo = Utils.findRequiredViewAsType(source, R.id.me_video, "field 'meVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_rl_video, "field 'meRlVideo' and method 'onMeRlVideoClicked'");
    target.meRlVideo = Utils.castView(view, R.id.me_rl_video, "field 'meRlVideo'", RelativeLayout.class);
    view2131034204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMeRlVideoClicked();
      }
    });
    target.meAudio = Utils.findRequiredViewAsType(source, R.id.me_audio, "field 'meAudio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_rl_audio, "field 'meRlAudio' and method 'onMeRlAudioClicked'");
    target.meRlAudio = Utils.castView(view, R.id.me_rl_audio, "field 'meRlAudio'", RelativeLayout.class);
    view2131034203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMeRlAudioClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeActivity target = this.target;
    // target doubles as the bound flag. It is cleared before the fields, so a second unbind throws
    // instead of touching an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object outlives its
    // layout.
    target.meBack = null;
    target.optPortrait = null;
    target.portrait = null;
    target.arrowPortrait = null;
    target.optNick = null;
    target.nickname = null;
    target.arrowNick = null;
    target.meRecyResolution = null;
    target.meUploadLog = null;
    target.meVideo = null;
    target.meRlVideo = null;
    target.meAudio = null;
    target.meRlAudio = null;

    // Each listener reaches the activity through the captured target, so clearing it removes that
    // link from the view back to the activity.
    view2131034201.setOnClickListener(null);
    view2131034201 = null;
    view2131034223.setOnClickListener(null);
    view2131034223 = null;
    view2131034222.setOnClickListener(null);
    view2131034222 = null;
    view2131034207.setOnClickListener(null);
    view2131034207 = null;
    view2131034204.setOnClickListener(null);
    view2131034204 = null;
    view2131034203.setOnClickListener(null);
    view2131034203 = null;
  }
}
