/*
 * Recomputes the login button state on each text change of the watched field. The before and after
 * hooks are left empty.
 */
package com.talromex.cloud;

import android.text.Editable;
import android.text.TextWatcher;

class LoginCodeWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginCodeWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // This fires on every keystroke, paste or setText, so the button follows the input live.
        this.activity.updateLoginButtonState();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
