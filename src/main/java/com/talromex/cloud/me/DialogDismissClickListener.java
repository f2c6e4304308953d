/*
 * Click listener that closes the dialog it was given, whichever view was clicked. It holds the
 * activity without using it.
 */
package com.talromex.cloud.me;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
  final PersonalMsgActivity activity;

  final Dialog dialog;

  DialogDismissClickListener(PersonalMsgActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
