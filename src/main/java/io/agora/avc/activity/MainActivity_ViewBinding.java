/*
 * Binds the start screen's views into a MainActivity by id: the me image and the join button get
 * debounced click handlers, while the signal, name, password, version and hint views are only
 * stored. unbind clears all eight fields and both listeners, and it may run only once.
 */
package io.agora.avc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.agora.avc.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View meView;

  private View btnJoinView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.me, "field 'me' and method 'onMeClicked'");
    target.me = Utils.castView(view, R.id.me, "field 'me'", ImageView.class);
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeClicked();
      }
    });
    // Plain field bindings: each lookup throws if the id is missing or the view is not of the
    // named class.
    target.signal = Utils.findRequiredViewAsType(source, R.id.signal, "field 'signal'", ImageView.class);
    target.signalDesc = Utils.findRequiredViewAsType(source, R.id.signal_desc, "field 'signalDesc'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onBtnJoinClicked'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    btnJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnJoinClicked();
      }
    });
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.editNameHint = Utils.findRequiredViewAsType(source, R.id.edit_name_hint, "field 'editNameHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind; target is cleared before anything else, so a repeat call
    // always hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.me = null;
    target.signal = null;
    target.signalDesc = null;
    target.editName = null;
    target.editPassword = null;
    target.btnJoin = null;
    target.txtVersion = null;
    target.editNameHint = null;

    // Only me and btnJoin had listeners, so only their kept views need detaching.
    meView.setOnClickListener(null);
    meView = null;
    btnJoinView.setOnClickListener(null);
    btnJoinView = null;
  }
}
