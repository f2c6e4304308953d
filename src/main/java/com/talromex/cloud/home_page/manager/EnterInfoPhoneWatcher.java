/*
 * Keeps EnterInfoFragment.linkPhone equal to the phone field's text after every change.
 * EnterInfoSubmitClickListener can then check and submit the latest number without reading the
 * view.
 */
package com.talromex.cloud.home_page.manager;

import android.text.Editable;
import android.text.TextWatcher;

class EnterInfoPhoneWatcher implements TextWatcher {

    final EnterInfoFragment fragment;

    EnterInfoPhoneWatcher(EnterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        fragment.linkPhone = fragment.tvEnterLinkPhone.getText().toString();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
