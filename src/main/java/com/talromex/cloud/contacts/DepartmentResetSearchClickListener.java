/*
 * Leaves search mode on DepartmentContactActivity: clears the searching flag, shows the search
 * button and contact tabs again, hides the search field and add button, and empties the query
 * text.
 */
package com.talromex.cloud.contacts;

import android.view.View;

class DepartmentResetSearchClickListener implements View.OnClickListener {
    final DepartmentContactActivity activity;

    DepartmentResetSearchClickListener(DepartmentContactActivity departmentContactActivity) {
        this.activity = departmentContactActivity;
    }

    @Override
    public void onClick(View view) {
        activity.searching = false;
        activity.searchButton.setVisibility(View.VISIBLE);
        activity.contactTab.setVisibility(View.VISIBLE);
        activity.searchEdit.setVisibility(View.GONE);
        activity.addButton.setVisibility(View.GONE);
        activity.searchEdit.setText("");
    }
}
