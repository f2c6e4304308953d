/*
 * Copies a number shown in the phone dialog into the target ring label. It records the number
 * through updatePhoneEntry as a {phone, type} JSON object, then dismisses the dialog.
 */
package com.talromex.cloud.me;

import android.view.View;
import android.widget.TextView;

import org.json.JSONException;

class ConversationPhoneChooseListener implements View.OnClickListener {
  final ConversationActivity activity;

  final TextView phoneView;

  final TextView phoneTextView;

  final String phoneType;

  ConversationPhoneChooseListener(ConversationActivity activity, TextView phoneView, TextView phoneTextView, String phoneType) {
    this.activity = activity;
    this.phoneView = phoneView;
    this.phoneTextView = phoneTextView;
    this.phoneType = phoneType;
  }

  @Override
  public void onClick(View v) {
    // In multi-phone mode the click does nothing at all, and the dialog is not closed either.
    if(!this.activity.multiPhoneMode) {
      this.phoneView.setText(this.phoneTextView.getText());
      org.json.JSONObject jObj = new org.json.JSONObject();

      try {
        jObj.put("phone", this.phoneTextView.getText().toString());
        jObj.put("type", this.phoneType);
      } catch (JSONException e) {
        // On a JSON error the partly built object is still passed on to updatePhoneEntry.
        e.printStackTrace();
      }

      this.activity.updatePhoneEntry(this.phoneType, jObj);
      this.activity.phoneDialog.dismiss();
    }
  }
}
