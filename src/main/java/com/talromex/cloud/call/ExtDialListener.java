/*
 * Click handler that dials the number through RecordActivity.callContact in "ext" mode, then
 * dismisses the call menu.
 */
package com.talromex.cloud.call;

import android.view.View;

class ExtDialListener implements View.OnClickListener {

    final RecordActivity activity;
    final String number;

    ExtDialListener(RecordActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        // If no contact was matched but a call record exists, callContact still runs, with a null
        // contact. With neither, nothing is dialed, but the menu still closes.
        if (activity.matchedContact != null) {
            activity.callContact(number, "ext", activity.matchedContact);
        } else {
            if (activity.callInfo != null) {
                activity.callContact(number, "ext", activity.matchedContact);
            }
        }
        activity.callMenuDialog.dismiss();

    }
}
