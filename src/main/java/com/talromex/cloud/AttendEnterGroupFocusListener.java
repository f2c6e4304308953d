/*
 * On any focus change of the contact list, recomputes the index bar's per-letter height and
 * rebuilds the bar on the activity.
 */
package com.talromex.cloud;

import android.view.View;

class AttendEnterGroupFocusListener implements View.OnFocusChangeListener {
    final AttendEnterGroupActivity activity;
    AttendEnterGroupFocusListener(final AttendEnterGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Integer division, so a list not yet measured gives a height of 0.
        activity.sideBarItemHeight = activity.contactList.getMeasuredHeight() / activity.indexLetters.length;
        activity.buildIndexBar();
    }
}
