package com.talromex.cloud.attend;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchInputWatcher implements TextWatcher {

    final EnterpriseGroupFragment fragment;

    SearchInputWatcher(EnterpriseGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if ("".equals(s.toString().trim())) {
            fragment.slNoSearch.setVisibility(View.VISIBLE);
            fragment.listSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
