/*
 * Fills a ring-phone slot with the user's binding phone. After a duplicate check it sets the
 * label, builds a {phone, type} JSON entry and passes it to updatePhoneEntry, then closes the
 * dialog.
 */
package com.talromex.cloud.me;

import android.view.View;
import android.widget.TextView;

import org.json.JSONException;

class ConversationBindingPhoneClickListener implements View.OnClickListener {
  final ConversationActivity activity;

  final TextView phoneView;

  final String phoneType;

  ConversationBindingPhoneClickListener(ConversationActivity activity, TextView phoneView, String phoneType) {
    this.activity = activity;
    this.phoneView = phoneView;
    this.phoneType = phoneType;
  }

  @Override
  public void onClick(View view) {
    // In multi-phone mode only, the binding number is refused with a toast if it already appears
    // in any of the three ring slots, including the slot being edited. The dialog then stays open
    // and nothing is saved.
    if(this.activity.multiPhoneMode && (this.activity.corphbInfo.getBindingPhone().equals(this.activity.tvRingPhone2.getText().toString()) || this.activity.corphbInfo.getBindingPhone().equals(this.activity.tvRingPhone3.getText().toString()) || this.activity.corphbInfo.getBindingPhone().equals(this.activity.tvRingPhone1.getText().toString()))) {
      this.activity.showToast("号码不能重复");
      return;
    }

    this.phoneView.setText(this.activity.corphbInfo.getBindingPhone());
    org.json.JSONObject jObj = new org.json.JSONObject();
    try {
      jObj.put("phone", this.activity.corphbInfo.getBindingPhone());
      jObj.put("type", this.phoneType);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    this.activity.updatePhoneEntry(this.phoneType, jObj);
    this.activity.phoneDialog.dismiss();
  }
}
