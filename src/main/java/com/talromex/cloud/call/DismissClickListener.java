/*
 * Closes the owning RecordActivity's call menu dialog when its cancel option is tapped.
 */
package com.talromex.cloud.call;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final RecordActivity activity;

  DismissClickListener(RecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.callMenuDialog.dismiss();
  }
}
