/*
 * Binds the chat screen's views into a ChatActivity by id and wires three of them, the back image,
 * the send button and the input-hint layout, to the activity's click handlers through debounced
 * listeners. unbind, which may run only once, clears the fields and removes those listeners.
 */
package io.agora.avc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.agora.avc.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View chatBackView;

  private View sendView;

  private View inputHintView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Looks views up under the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.chat_back, "field 'chatBack' and method 'onChatBackClicked'");
    target.chatBack = Utils.castView(view, R.id.chat_back, "field 'chatBack'", ImageView.class);
    chatBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatBackClicked();
      }
    });
    target.chatTop = Utils.findRequiredViewAsType(source, R.id.chat_top, "field 'chatTop'", RelativeLayout.class);
    // chatDiv is bound as a plain View, with no type check.
    target.chatDiv = Utils.findRequiredView(source, R.id.chat_div, "field 'chatDiv'");
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onSendClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
    target.chatInput = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'chatInput'", RelativeLayout.class);
    target.chatRecy = Utils.findRequiredViewAsType(source, R.id.chat_recy, "field 'chatRecy'", RecyclerView.class);
    // inputHint is a RelativeLayout that this listener makes clickable; its clicks go to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.input_hint, "field 'inputHint' and method 'onViewClicked'");
    target.inputHint = Utils.castView(view, R.id.input_hint, "field 'inputHint'", RelativeLayout.class);
    inputHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatBack = null;
    target.chatTop = null;
    target.chatDiv = null;
    target.input = null;
    target.send = null;
    target.chatInput = null;
    target.chatRecy = null;
    target.inputHint = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    chatBackView.setOnClickListener(null);
    chatBackView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    inputHintView.setOnClickListener(null);
    inputHintView = null;
  }
}
