/*
 * Filters the help questions as the search text changes. Each change swaps in a new displayed list
 * and a new adapter, and hides the header text while a filter is active. The item click listener
 * indexes into the same displayedQuestions field, so the list and the adapter must be replaced
 * together.
 */
package com.talromex.cloud.home_page.unitmember;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.talromex.adapter.StringListAdapter2;

import java.util.ArrayList;
import java.util.List;

class UnitHelpSearchWatcher implements TextWatcher {
    final UnitHelpActivity helpActivity;

    UnitHelpSearchWatcher(UnitHelpActivity activity) {
        this.helpActivity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        List<String> filterList = new ArrayList();
        // Blank or whitespace-only input, such as "  ", shows the full list again and brings the
        // header text back.
        if (TextUtils.isEmpty(s.toString().trim())) {
            helpActivity.tvRemenhuati.setVisibility(View.VISIBLE);
            helpActivity.displayedQuestions = helpActivity.allQuestions;
            // The adapter is rebuilt instead of notified, because displayedQuestions now points at
            // a different list object.
            helpActivity.adapter = new StringListAdapter2(helpActivity.displayedQuestions, helpActivity);
            helpActivity.lvHelp.setAdapter(helpActivity.adapter);

        } else {
            List<String> allList = helpActivity.allQuestions;
            for (String string : allList) {
                // The match is a case-sensitive substring test on the untrimmed query, so "abc "
                // with a trailing space does not match "abc".
                if (string.contains(s)) {
                    filterList.add(string);
                }
            }
            helpActivity.tvRemenhuati.setVisibility(View.GONE);
            helpActivity.displayedQuestions = filterList;
            helpActivity.adapter = new StringListAdapter2(helpActivity.displayedQuestions, helpActivity);
            helpActivity.lvHelp.setAdapter(helpActivity.adapter);
        }


    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
