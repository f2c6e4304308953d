/*
 * Enables or disables the add-contact confirm button after each edit, depending on whether both
 * the name and the phone fields hold text.
 */
package com.talromex.cloud.attend;

import android.text.Editable;
import android.text.TextWatcher;

class AddContactAltTextWatcher implements TextWatcher {
    final AddContactActivity activity;

    AddContactAltTextWatcher(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both fields are read on every call, so the outcome doesn't depend on which one changed.
        // trim() makes whitespace count as empty: name "  " with phone "123" leaves the button on
        // the inactive background and unclickable.
        String name = activity.etName.getText().toString();
        String phoneNum = activity.etPhoneNum.getText().toString();
        // the confirm button is only active when both fields are filled
        if (!"".equals(phoneNum.trim()) && !"".equals(name.trim())) {
            activity.btnSure.setBackgroundResource(2131166237);
            activity.btnSure.setClickable(true);
        } else {
            activity.btnSure.setBackgroundResource(2131166236);
            activity.btnSure.setClickable(false);
        }
    }
}
