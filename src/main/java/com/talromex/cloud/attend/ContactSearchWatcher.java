/*
 * Brings back the contact list view when the search box is cleared: svContact becomes visible and
 * lvSearch is hidden.
 */
package com.talromex.cloud.attend;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ContactSearchWatcher implements TextWatcher {

    final AttendContactFragment contactFragment;

    ContactSearchWatcher(AttendContactFragment fragment) {
        this.contactFragment = fragment;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed before the check, so text made only of spaces counts as empty.
        // Non-empty text leaves both views as they are.
        if ("".equals(s.toString().trim())) {
            contactFragment.svContact.setVisibility(View.VISIBLE);
            contactFragment.lvSearch.setVisibility(View.GONE);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
