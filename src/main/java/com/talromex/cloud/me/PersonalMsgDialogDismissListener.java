/*
 * Click listener that closes the activity's genderDialog and does nothing else.
 */
package com.talromex.cloud.me;

import android.view.View;

class PersonalMsgDialogDismissListener implements View.OnClickListener {
    final PersonalMsgActivity activity;

    PersonalMsgDialogDismissListener(PersonalMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.genderDialog.dismiss();
    }
}
