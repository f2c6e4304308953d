/*
 * Applies "female" from the gender dialog. It records the pending label, resends the member's
 * profile through updateMemberInfo with sex code 0 and the currently shown birthday, then closes
 * the dialog.
 */
package com.talromex.cloud.me;

import android.view.View;

class FemaleSexClickListener implements View.OnClickListener {
  final PersonalMsgActivity activity;

  FemaleSexClickListener(PersonalMsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    String strPhoneFirst = "";
    String strPhoneSecond = "";
    String strPhoneThird = "";
    // The first three stored phones fill the three phone slots, and any missing slot is sent as an
    // empty string.
    if (activity.phones.size() >= 1) {
      strPhoneFirst = activity.phones.get(0);
      if (activity.phones.size() >= 2) {
        strPhoneSecond = activity.phones.get(1);
      } else {
        strPhoneSecond = "";
      }
      if (activity.phones.size() >= 3) {
        strPhoneThird = activity.phones.get(2);
      } else {
        strPhoneThird = "";
      }
    }
    // Stored as the label 女, while updateMemberInfo receives the numeric code 0.
    activity.pendingSex = "女";
    // The card layout sends fax, mailbox, zip code, web and address from its views. The plain
    // layout sends them as empty strings.
    if (activity.getIntent().getStringExtra("msgType").equals("Card")) {
      activity.updateMemberInfo(activity.tvNameCard.getText().toString().trim(), activity.deptCode,
              activity.tvPositionCard.getText().toString().trim(),
              strPhoneFirst, strPhoneSecond, strPhoneThird,
              0, activity.tvPersonalMsgBirthday.getText().toString(),
              activity.tvPersonalMsgFax.getText().toString().trim(), activity.tvPersonalMsgMailbox.getText().toString().trim(),
              activity.tvPersonalMsgZipCope.getText().toString().trim(),
              activity.tvPersonalMsgWeb.getText().toString().trim(), activity.tvPersonalMsgAddress.getText().toString());
    } else {
      activity.updateMemberInfo(activity.tvName.getText().toString().trim(), activity.deptCode,
              activity.tvPosition.getText().toString().trim(),
              strPhoneFirst, strPhoneSecond, strPhoneThird,
              0, activity.tvBirthday.getText().toString(),
              "", "",
              "", "", "");
    }
    // The dialog is closed right after the update call, without waiting for a reply.
    activity.genderDialog.dismiss();
  }
}
