package com.talromex.cloud.contacts;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/** 搜索框清空时回到通讯录首页。 */
class ContactsSearchTextWatcher implements TextWatcher {
    final ContactsFragment fragment;

    ContactsSearchTextWatcher(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable.toString().trim())) {
            fragment.searchKeyword("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
