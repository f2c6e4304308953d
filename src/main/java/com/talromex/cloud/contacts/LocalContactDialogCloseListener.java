/*
 * Click handler that dismisses the dialog it was built with. It keeps an activity reference, but
 * this method acts on nothing except that dialog.
 */
package com.talromex.cloud.contacts;

import android.app.Dialog;
import android.view.View;

class LocalContactDialogCloseListener implements View.OnClickListener {
  final LocalContactActivity activity;
  final Dialog dialog;

  LocalContactDialogCloseListener(LocalContactActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
