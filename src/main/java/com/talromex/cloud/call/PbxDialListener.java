/*
 * Click handler that dials the number through RecordActivity.callContact in "pbx" mode, then
 * dismisses the call menu.
 */
package com.talromex.cloud.call;

import android.view.View;

class PbxDialListener implements View.OnClickListener {

    final RecordActivity activity;
    final String number;

    PbxDialListener(RecordActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        // If no contact was matched but a call record exists, callContact still runs, with a null
        // contact. With neither, nothing is dialed, but the menu still closes.
        if (activity.matchedContact != null) {
            activity.callContact(number, "pbx", activity.matchedContact);
        } else {
            if (activity.callInfo != null) {
                activity.callContact(number, "pbx", activity.matchedContact);
            }
        }
        activity.callMenuDialog.dismiss();
    }
}
