/*
 * Click listener that dismisses the activity's genderDialog, whichever view was clicked.
 */
package com.talromex.cloud.me;

import android.view.View;

class PersonalMsgDialogCancelListener implements View.OnClickListener {
  final PersonalMsgActivity activity;

  PersonalMsgDialogCancelListener(PersonalMsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.genderDialog.dismiss();
  }
}
