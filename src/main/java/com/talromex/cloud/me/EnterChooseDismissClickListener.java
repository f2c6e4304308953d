/*
 * Cancel path of the activity's confirmDialog: it closes the dialog without switching enterprise.
 */
package com.talromex.cloud.me;

import android.view.View;

class EnterChooseDismissClickListener implements View.OnClickListener {
  final EnterChooseActivity activity;

  EnterChooseDismissClickListener(EnterChooseActivity enterChooseActivity) {
    this.activity = enterChooseActivity;
  }

  @Override
  public void onClick(View view) {
    this.activity.confirmDialog.dismiss();
  }
}
