/*
 * Forwards the call-setting switch to the activity, passing "1" when checked and "0" when
 * unchecked. The other four arguments are sent as empty strings.
 */
package com.talromex.cloud.me;

import android.widget.CompoundButton;

class ConversationCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final ConversationActivity activity;

  ConversationCheckedChangeListener(ConversationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      this.activity.submitCallSetting("1", "", "", "", "");
    } else {
      this.activity.submitCallSetting("0", "", "", "", "");
    }
  }
}
