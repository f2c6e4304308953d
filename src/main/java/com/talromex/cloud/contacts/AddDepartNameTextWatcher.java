package com.talromex.cloud.contacts;

import android.text.Editable;
import android.text.TextWatcher;

import com.talromex.cloud.R;

class AddDepartNameTextWatcher implements TextWatcher {
    final AddDepartActivity activity;

    AddDepartNameTextWatcher(AddDepartActivity addDepartActivity) {
        this.activity = addDepartActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if ("".equals(activity.etAddDepart.getText().toString())) {
            activity.btnAddSure.setClickable(false);
            activity.btnAddSure.setBackgroundResource(R.drawable.button_bg_false_shape);
            return;
        }
        activity.btnAddSure.setClickable(true);
        activity.btnAddSure.setBackgroundResource(R.drawable.button_bg_shape);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
