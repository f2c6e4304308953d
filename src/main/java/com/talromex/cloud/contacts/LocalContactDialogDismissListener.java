/*
 * Click handler that closes the dialog passed in at construction. It does nothing else, although
 * it also holds the LocalContactActivity reference.
 */
package com.talromex.cloud.contacts;

import android.app.Dialog;
import android.view.View;

class LocalContactDialogDismissListener implements View.OnClickListener {
  final LocalContactActivity activity;
  final Dialog dialog;

  LocalContactDialogDismissListener(LocalContactActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
