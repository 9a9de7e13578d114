/*
 * Click listener that closes the dialog it was built with; the avatar source dialog's cancel
 * button uses it.
 */
package io.agora.avc.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

final class DismissClickListener implements View.OnClickListener {
   final AlertDialog dialog;

   DismissClickListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
