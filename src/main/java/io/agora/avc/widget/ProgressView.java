/*
 * Builds its content in code rather than from a layout: a horizontal row holding a spinner and a
 * text view, padded by 16 dp on every side. The dialog cannot be cancelled, so whoever shows it
 * must also dismiss it. setContent can change the text while the dialog is showing.
 */
package io.agora.avc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal progress dialog with one line of text.
 */
public class ProgressView extends Dialog {

    private final TextView contentView;

    public ProgressView(Context context) {
        super(context);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16 dp to pixels; for example, density 2.0 gives 32 px, and the cast truncates
        // any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        contentView = new TextView(context);
        // Only left padding is used here, to separate the text from the spinner.
        contentView.setPadding(padding, 0, 0, 0);
        layout.addView(contentView);
        setContentView(layout);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }
}
