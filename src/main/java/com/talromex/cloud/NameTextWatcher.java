/*
 * Keeps the activity's customerName in step with the name field and refreshes the save button
 * after each edit.
 */
package com.talromex.cloud;

import android.text.Editable;
import android.text.TextWatcher;

class NameTextWatcher implements TextWatcher {
    final AddCustomActivity activity;

    NameTextWatcher(AddCustomActivity addCustomActivity) {
        this.activity = addCustomActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The name is read back from etName and trimmed, and it is stored before updateSaveButton
        // runs so that the check sees the new value.
        this.activity.customerName = this.activity.etName.getText().toString().trim();
        this.activity.updateSaveButton();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
