/*
 * Closes the people search: shows noEdit and the search label again, hides the input field and
 * cancel text, and clears the typed query, reversing PeopleSearchOpenClickListener.
 */
package com.talromex.cloud.contacts;

import android.view.View;

class PeopleSearchCloseClickListener implements View.OnClickListener {
    final PeopleContactActivity activity;

    PeopleSearchCloseClickListener(PeopleContactActivity peopleContactActivity) {
        this.activity = peopleContactActivity;
    }

    @Override
    public void onClick(View view) {
        activity.noEdit.setVisibility(View.VISIBLE);
        activity.tvSearch.setVisibility(View.VISIBLE);
        activity.etSearch.setVisibility(View.GONE);
        activity.tvCancel.setVisibility(View.GONE);
        activity.etSearch.setText("");
    }
}
