package com.talromex.cloud;

import android.text.Editable;
import android.text.TextWatcher;

/** 搜索框清空时回到客户列表（搜索在按回车时进行）。 */
class SearchInputWatcher implements TextWatcher {

    final CustomGroupActivity activity;

    SearchInputWatcher(CustomGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if ("".equals(s.toString().trim())) {
            activity.doSearch("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
