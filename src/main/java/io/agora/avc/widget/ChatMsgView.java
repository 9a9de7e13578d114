/*
 * A compound chat-message button that inflates layout_chat_msg into this RelativeLayout and keeps
 * its icon and its unread-count text. setRedDotNum writes the count badge. setClickable redraws
 * the icon, choosing a gray, focused or normal drawable. StatefulView state changes redraw
 * nothing.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import io.agora.vcall.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMsgView extends RelativeLayout implements StatefulView {

  @Override
  public void onStateChanged(boolean state) {
  }

  @Override
  public void setClickable(boolean clickable) {
    super.setClickable(clickable);
    this.updateIcon();
  }

  /**
   * Counts above 99 show as "99+": for example 150 gives "99+" and 42 gives "42". The badge is
   * visible only for positive counts, so 0 or a negative count hides it as INVISIBLE, which keeps
   * its layout space.
   */
  public final void setRedDotNum(int num){
    TextView tView = redDotView;
    String text = "";
    if(num > 99){
      text = "99+";
    }else{
      text = String.valueOf(num);
    }
    tView.setText(text);
    redDotView.setVisibility(num > 0?View.VISIBLE:View.INVISIBLE);
  }

  private final void updateIcon() {
    // A view that is not clickable always shows gray, whatever its focus.
    if (!this.isClickable()) {
        AppCompatImageView icon = this.msgIcon;

        icon.setImageResource(R.drawable.ic_chat_msg_gray);
    } else {
      int id_res = this.isFocused()?R.drawable.ic_chat_msg_big:R.drawable.ic_chat_msg;
      msgIcon.setImageResource(id_res);
    }
  }

  private AppCompatImageView msgIcon;
  private TextView redDotView;

  public ChatMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkParameterIsNotNull(context, "context");
    // The child views are looked up only after inflating, and updateIcon and setRedDotNum rely on
    // these fields being set.
    LayoutInflater.from(context).inflate(R.layout.layout_chat_msg, this);
    View found = this.findViewById(R.id.msg);
    Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.msg)");
    this.msgIcon = (AppCompatImageView)found;
    found = this.findViewById(R.id.msg_num);
    Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.msg_num)");
    this.redDotView = (TextView)found;
  }

  // Falls back to the default argument for each bit set in mask
  public ChatMsgView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public ChatMsgView(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
  }

  public ChatMsgView(Context context) {
    this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
  }
}
