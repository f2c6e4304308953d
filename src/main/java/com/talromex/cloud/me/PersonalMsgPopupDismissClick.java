/*
 * Click listener that dismisses the activity's avatarPopup, whichever view was clicked.
 */
package com.talromex.cloud.me;

import android.view.View;

class PersonalMsgPopupDismissClick implements View.OnClickListener {
    final PersonalMsgActivity activity;

    PersonalMsgPopupDismissClick(PersonalMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.avatarPopup.dismiss();
    }
}
