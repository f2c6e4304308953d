/*
 * Clears one ring-phone slot. The activity removes the number for this phone type, the label is
 * reset to the placeholder text, and the dialog closes.
 */
package com.talromex.cloud.me;

import android.view.View;
import android.widget.TextView;

class ConversationResetPhoneClickListener implements View.OnClickListener {
  final ConversationActivity activity;

  final String phoneType;

  final TextView textView;

  ConversationResetPhoneClickListener(ConversationActivity activity, String phoneType, TextView textView) {
    this.activity = activity;
    this.phoneType = phoneType;
    this.textView = textView;
  }

  @Override
  public void onClick(View view) {
    this.activity.removePhoneNumber(this.phoneType);
    this.textView.setText("请输入");
    this.activity.phoneDialog.dismiss();
  }
}
