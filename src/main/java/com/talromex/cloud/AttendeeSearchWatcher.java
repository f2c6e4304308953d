/*
 * Switches the attendee screen between its browse views and the search results as the search text
 * changes, and starts a contact search whenever the text is non-empty.
 */
package com.talromex.cloud;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AttendeeSearchWatcher implements TextWatcher {
    final AttendeeContactActivity activity;

    AttendeeSearchWatcher(AttendeeContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text shows the chooser, phone entry, custom item and divider again (0, visible),
        // hides the search list and frame (8, gone) and runs no search.
        if (TextUtils.isEmpty(s)) {
            this.activity.fragmentChooseUser.setVisibility(0);
            this.activity.rlEditPhone.setVisibility(0);
            this.activity.rlCustomItem.setVisibility(0);
            this.activity.viewLineChoose.setVisibility(0);
            this.activity.lvSearch.setVisibility(8);
            this.activity.frameSearch.setVisibility(8);
            return;
        }
        this.activity.fragmentChooseUser.setVisibility(8);
        this.activity.rlEditPhone.setVisibility(8);
        this.activity.rlCustomItem.setVisibility(8);
        this.activity.viewLineChoose.setVisibility(8);
        this.activity.lvSearch.setVisibility(0);
        this.activity.frameSearch.setVisibility(0);
        // The query is trimmed, so whitespace-only input still hides the browse views but searches
        // for an empty string.
        this.activity.searchContacts(s.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
