/*
 * Hides the list of customer search results when the search field is emptied.
 */
package com.talromex.cloud.attend;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CustomSearchWatcher implements TextWatcher {

    final AttendCustomFragment customFragment;

    CustomSearchWatcher(AttendCustomFragment fragment) {
        this.customFragment = fragment;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming makes a field holding only spaces count as empty. Typing text does not show the
        // list again, because this watcher never makes it visible.
        if ("".equals(s.toString().trim())) {
            customFragment.listSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
