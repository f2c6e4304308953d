/*
 * Opens the people search on PeopleContactActivity: hides noEdit and the search label, shows the
 * input field and cancel text, focuses the field and brings up the soft keyboard.
 */
package com.talromex.cloud.contacts;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PeopleSearchOpenClickListener implements View.OnClickListener {
    final PeopleContactActivity activity;

    PeopleSearchOpenClickListener(PeopleContactActivity peopleContactActivity) {
        this.activity = peopleContactActivity;
    }

    @Override
    public void onClick(View view) {
        // Acts only while noEdit is visible, so tapping again with the search field already open
        // changes nothing.
        if (activity.noEdit.getVisibility() == View.VISIBLE) {
            activity.noEdit.setVisibility(View.GONE);
            activity.tvSearch.setVisibility(View.GONE);
            activity.etSearch.setVisibility(View.VISIBLE);
            activity.tvCancel.setVisibility(View.VISIBLE);
            activity.etSearch.setFocusable(true);
            activity.etSearch.setFocusableInTouchMode(true);
            // Focus must land on etSearch before toggleSoftInput(0, 2) so the keyboard opens for
            // it; 2 is HIDE_NOT_ALWAYS.
            activity.etSearch.requestFocus();
            ((InputMethodManager) activity.context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);
        }
    }
}
