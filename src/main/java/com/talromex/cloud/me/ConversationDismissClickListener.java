/*
 * Click handler that only closes the activity's phone dialog, leaving every ring number and
 * setting unchanged.
 */
package com.talromex.cloud.me;

import android.view.View;

class ConversationDismissClickListener implements View.OnClickListener {
  final ConversationActivity activity;

  ConversationDismissClickListener(ConversationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.phoneDialog.dismiss();
  }
}
