/*
 * Keeps EnterInfoFragment.linkman equal to the contact-person field's text after every change.
 * EnterInfoSubmitClickListener can then check and submit the latest value without reading the
 * view.
 */
package com.talromex.cloud.home_page.manager;

import android.text.Editable;
import android.text.TextWatcher;

class EnterInfoLinkMenWatcher implements TextWatcher {

    final EnterInfoFragment fragment;

    EnterInfoLinkMenWatcher(EnterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        fragment.linkman = fragment.tvEnterLinkMen.getText().toString();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
