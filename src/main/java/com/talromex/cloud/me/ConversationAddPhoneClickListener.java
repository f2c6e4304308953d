/*
 * Closes the phone dialog and opens ConversationDetitalActivity in add-phone mode for this phone
 * type, expecting a result under the activity's phoneRequestCode.
 */
package com.talromex.cloud.me;

import android.content.Intent;
import android.view.View;

class ConversationAddPhoneClickListener implements View.OnClickListener {
  final ConversationActivity activity;

  final String phoneType;

  ConversationAddPhoneClickListener(ConversationActivity activity, String phoneType) {
    this.activity = activity;
    this.phoneType = phoneType;
  }

  @Override
  public void onClick(View view) {
    this.activity.phoneDialog.dismiss();
    Intent intent = new Intent(this.activity, ConversationDetitalActivity.class);
    intent.putExtra("showView", "addphone");
    intent.putExtra("type", this.phoneType);
    // In multi-phone mode the three current ring numbers go along as the extras otherPhone1 to
    // otherPhone3. In single mode those extras are left out entirely.
    if(this.activity.multiPhoneMode) {
      intent.putExtra("otherPhone1", this.activity.tvRingPhone1.getText().toString());
      intent.putExtra("otherPhone2", this.activity.tvRingPhone2.getText().toString());
      intent.putExtra("otherPhone3", this.activity.tvRingPhone3.getText().toString());
    }
    this.activity.startActivityForResult(intent, this.activity.phoneRequestCode);
  }
}
