/*
 * Click listener that only dismisses the dialog it was created with. It holds the activity without
 * using it.
 */
package com.talromex.cloud.me;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
  final PersonalMsgActivity activity;

  final Dialog dialog;

  DialogCancelClickListener(PersonalMsgActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
