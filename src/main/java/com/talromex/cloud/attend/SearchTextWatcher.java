/*
 * Switches CustomGroupFragment between its full list and its search results as the query text
 * changes, and starts a search on every change that leaves non-empty text.
 */
package com.talromex.cloud.attend;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final CustomGroupFragment fragment;

    SearchTextWatcher(CustomGroupFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Empty text restores the list and the letter index and runs no search. Whitespace-only
        // text is not empty, so it shows the search list and searches with the trimmed empty
        // string, passing the fixed arguments "2", true and "".
        if (TextUtils.isEmpty(charSequence)) {
            fragment.lists.setVisibility(View.VISIBLE);
            fragment.lvSearch.setVisibility(View.GONE);
            fragment.letter.setVisibility(View.VISIBLE);
            return;
        }
        fragment.lists.setVisibility(View.GONE);
        fragment.lvSearch.setVisibility(View.VISIBLE);
        fragment.letter.setVisibility(View.GONE);
        fragment.searchPeople(charSequence.toString().trim(), "2", true, "");
    }
}
