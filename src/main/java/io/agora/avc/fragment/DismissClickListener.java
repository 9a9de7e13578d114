/*
 * Click listener that closes the alert dialog it was built with; MeFragment uses it for the cancel
 * button.
 */
package io.agora.avc.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

final class DismissClickListener
implements View.OnClickListener {
    final AlertDialog dialog;

    DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
