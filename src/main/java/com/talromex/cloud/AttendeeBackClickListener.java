/*
 * Click handler that closes the owning attendee contact activity by calling finish when its view
 * is tapped.
 */
package com.talromex.cloud;

import android.view.View;

class AttendeeBackClickListener implements View.OnClickListener {
    final AttendeeContactActivity activity;

    AttendeeBackClickListener(AttendeeContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
