/*
 * Inflates the row and reads its title once from the XML attributes. The switch starts hidden and
 * appears only after setSwitchChecked; the action button appears after setActionButtonText. Every
 * click path ends in notifyCallback, which passes the switch's checked state even while the switch
 * is hidden.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.agora.avc.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A settings row (layout_settings_item): the title from android:text, an optional secondary text,
 * and a switch or an action button; a click on the row or its action calls the callback with the
 * switch's state. setSwitchChecked does not call it.
 */
public class SettingsItemView extends FrameLayout {

    private final TextView secondaryText;
    private final Button actionButton;
    private final CompoundButton switchButton;
    private Function1<Boolean, Unit> callback;

    public SettingsItemView(Context context) {
        this(context, null);
    }

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_settings_item, this, true);
        // Only android:text is read; getText(0) gives null when the attribute is unset, which
        // leaves the title empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        ((TextView) findViewById(R.id.itemFirstText)).setText(a.getText(0));
        // The TypedArray has to be recycled once it has been read.
        a.recycle();
        secondaryText = findViewById(R.id.itemSecondaryText);
        actionButton = findViewById(R.id.btAction);
        switchButton = findViewById(R.id.btSwitch);
        switchButton.setVisibility(View.GONE);
        // A CompoundButton toggles itself before its click listener runs, so the callback receives
        // the new state.
        switchButton.setOnClickListener(v -> notifyCallback());
        actionButton.setOnClickListener(v -> notifyCallback());
        // A row click goes to the visible control: to the switch first, so the switch toggles as
        // well, then to the action button. With neither control shown, the callback fires
        // directly.
        setOnClickListener(v -> {
            if (switchButton.getVisibility() == View.VISIBLE) {
                switchButton.performClick();
            } else if (actionButton.getVisibility() == View.VISIBLE) {
                actionButton.performClick();
            } else {
                notifyCallback();
            }
        });
    }

    /**
     * Does nothing until setCallback has been given a non-null function.
     */
    private void notifyCallback() {
        if (callback != null) {
            callback.invoke(switchButton.isChecked());
        }
    }

    public void setCallback(Function1<Boolean, Unit> callback) {
        this.callback = callback;
    }

    public void setSwitchChecked(boolean checked) {
        // Showing the switch here makes row clicks go to it from now on; setChecked alone fires no
        // click listener, so no callback runs.
        switchButton.setVisibility(View.VISIBLE);
        switchButton.setChecked(checked);
    }

    public void setSecondaryText(String text) {
        secondaryText.setText(text);
        // Null or "" hides the line so that it takes no space.
        secondaryText.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setActionButtonText(String text) {
        actionButton.setText(text);
        actionButton.setVisibility(View.VISIBLE);
    }

    public void setActionEnabled(boolean enabled) {
        // The row itself is disabled too, so a disabled row ignores its own clicks as well as
        // those on its controls.
        setEnabled(enabled);
        switchButton.setEnabled(enabled);
        actionButton.setEnabled(enabled);
    }
}
