package com.talromex.cloud.attend;

import android.text.Editable;
import android.text.TextWatcher;

class AddContactTextWatcher implements TextWatcher {
    final AddContactActivity activity;

    AddContactTextWatcher(AddContactActivity activity) {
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
        // Both fields are read each time and trimmed. Phone "555" with name "" counts as unfilled
        // and selects 2131165307; with name "abc" it selects 2131165305 and the button becomes
        // clickable.
        String phoneNum = activity.etPhoneNum.getText().toString();
        String name = activity.etName.getText().toString();

        // the confirm button is only active when both fields are filled
        if (!"".equals(phoneNum.trim()) && !"".equals(name.trim())) {
            activity.btnSure.setBackgroundResource(2131165305);
            activity.btnSure.setClickable(true);
        } else {
            activity.btnSure.setBackgroundResource(2131165307);
            activity.btnSure.setClickable(false);
        }
    }
}
