/*
 * Handles a date picked for the birthday by sending the member's whole profile through
 * activity.updateMemberInfo. Only the birthday is new; every other field is read from what the
 * activity currently shows.
 */
package com.talromex.cloud.me;

import com.talromex.view.CustomDateALLPicker;

class BirthdayPickListener implements CustomDateALLPicker.ResultHandler {
  final PersonalMsgActivity activity;

  BirthdayPickListener(PersonalMsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handle(String date) {
    String strPhoneFirst = "";
    String strPhoneSecond = "";
    String strPhoneThird = "";
    // Up to three stored phones fill the three phone slots, and any slot without a phone is sent
    // as an empty string. For example, one stored phone gives (phone0, "", "").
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
    int scValue = 1;
    // msgType "Card" reads the card-layout views and also sends fax, mailbox, zip code, web and
    // address. Otherwise the plain views are read and those five fields go out empty.
    boolean card = activity.getIntent().getStringExtra("msgType").equals("Card");
    // The sex code is taken back from the displayed label: 男 gives 1 and any other text gives 0.
    if ((card ? activity.tvPersonalMsgSex : activity.tvSex).getText().toString().equals("男")) {
      scValue = 1;
    } else {
      scValue = 0;
    }
    // Only the text before the first space is kept, so "2000-01-01 00:00" becomes "2000-01-01". It
    // is stored in pendingBirthday and sent as the birthday.
    activity.pendingBirthday = date.split(" ")[0];
    if (card) {
      activity.updateMemberInfo(activity.tvNameCard.getText().toString().trim(), activity.deptCode,
              activity.tvPositionCard.getText().toString().trim(),
              strPhoneFirst, strPhoneSecond, strPhoneThird,
              scValue, date.split(" ")[0],
              activity.tvPersonalMsgFax.getText().toString().trim(), activity.tvPersonalMsgMailbox.getText().toString().trim(),
              activity.tvPersonalMsgZipCope.getText().toString().trim(),
              activity.tvPersonalMsgWeb.getText().toString().trim(), activity.tvPersonalMsgAddress.getText().toString());
    } else {
      activity.updateMemberInfo(activity.tvName.getText().toString().trim(), activity.deptCode,
              activity.tvPosition.getText().toString().trim(),
              strPhoneFirst, strPhoneSecond, strPhoneThird,
              scValue, date.split(" ")[0],
              "", "",
              "", "", "");
    }
  }

  @Override
  public void cancel() {
  }

}
