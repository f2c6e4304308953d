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
        if (TextUtils.isEmpty(s.toString().trim())) {
            helpActivity.tvRemenhuati.setVisibility(View.VISIBLE);
            helpActivity.shownTitles = helpActivity.defaultTitles;
            helpActivity.titleAdapter = new StringListAdapter2(helpActivity.shownTitles, helpActivity);
            helpActivity.lvHelp.setAdapter(helpActivity.titleAdapter);

        } else {
            List<String> allList = helpActivity.shownTitles;
            for (String string : allList) {
                if (string.contains(s)) {
                    filterList.add(string);
                }
            }
            helpActivity.tvRemenhuati.setVisibility(View.GONE);
            helpActivity.shownTitles = filterList;
            helpActivity.titleAdapter = new StringListAdapter2(helpActivity.shownTitles, helpActivity);
            helpActivity.lvHelp.setAdapter(helpActivity.titleAdapter);
        }


    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
