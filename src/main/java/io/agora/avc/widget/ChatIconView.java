/*
 * Compound chat button that inflates an image and an unread-count label into this RelativeLayout
 * and tints the image with the theme's colorPrimary. setRedDotNum updates the label's text and
 * visibility. Both setClickable and a change in the label's visibility rerun updateIconState,
 * which chooses the unclickable, unread or empty icon.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.agora.vcall.R;

public final class ChatIconView extends RelativeLayout {
    private AppCompatImageView chatImage;
    /**
     * Last count passed to setRedDotNum; updateIconState reads it to choose between the unread and
     * empty icons.
     */
    private int redDotNum;
    private TextView unreadBadge;

    public ChatIconView(Context context) {
        // A mask of 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public ChatIconView(Context context, AttributeSet attrs) {
        // A mask of 4 keeps the given attrs and only defaults defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    // Default-argument constructor: bit 2 of the mask drops attrs, bit 4 drops defStyleAttr.
    public ChatIconView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask, DefaultConstructorMarker marker) {
        this(context, (defaultMask & 2) != 0 ? null : attrs, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void updateIconState() {
        int image2;
        AppCompatImageView appCompatImageView;
        // A non-clickable view shows the unclickable icon whatever the unread count is.
        if (!isClickable()) {
            appCompatImageView = this.chatImage;
            image2 = R.drawable.ic_chat_empty_unclickable;
        } else {
            appCompatImageView = this.chatImage;
            if (this.redDotNum > 0) {
                image2 = R.drawable.ic_chat_unread;
            } else {
                image2 = R.drawable.ic_chat_empty;
            }
        }
        appCompatImageView.setImageResource(image2);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        updateIconState();
    }

    public final void setRedDotNum(int count) {
        String text;
        this.redDotNum = count;
        TextView textView = this.unreadBadge;
        // For example, 150 shows "99+" and 42 shows "42"; a negative count shows its own digits
        // but stays hidden.
        if (count > 99) {
            text = "99+";
        } else {
            text = String.valueOf(count);
        }
        textView.setText(text);
        // VISIBLE while there are unread messages, otherwise INVISIBLE
        int badgeVisibility = View.INVISIBLE;
        if (count > 0) {
            badgeVisibility = View.VISIBLE;
        }
        // The icon depends only on count > 0, which changes exactly when visibility flips. Going
        // from 5 to 0 hides the badge and switches to the empty icon, while going from 3 to 7
        // changes only the text.
        if (this.unreadBadge.getVisibility() != badgeVisibility) {
            this.unreadBadge.setVisibility(badgeVisibility);
            updateIconState();
        }
    }

    public ChatIconView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Inflating with this view as the root attaches the layout's children here, so the lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_chat_msg, this);
        View findViewById = findViewById(R.id.chatImage);
        this.chatImage = (AppCompatImageView) findViewById;
        View findViewById2 = findViewById(R.id.unReadNumber);
        this.unreadBadge = (TextView) findViewById2;
        TypedValue typedvalueattr = new TypedValue();
        // With references resolved, data holds the final colour value that is used as the image's
        // tint.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedvalueattr, true);
        this.chatImage.setColorFilter(typedvalueattr.data);
    }
}
