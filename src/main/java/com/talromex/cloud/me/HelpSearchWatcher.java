package com.talromex.cloud.me;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.talromex.adapter.StringListAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 按输入筛选帮助问题；清空时显示全部
 */
class HelpSearchWatcher implements TextWatcher {
    final HelpActivity activity;

    HelpSearchWatcher(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            activity.tvRemenhuati.setVisibility(View.VISIBLE);
            activity.titleList = activity.titles;
        } else {
            List<String> filterList = new ArrayList<>();
            for (String title : activity.titles) {
                if (title.contains(s)) {
                    filterList.add(title);
                }
            }
            activity.tvRemenhuati.setVisibility(View.GONE);
            activity.titleList = filterList;
        }
        activity.helpAdapter = new StringListAdapter2(activity.titleList, activity);
        activity.lvHelp.setAdapter(activity.helpAdapter);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
