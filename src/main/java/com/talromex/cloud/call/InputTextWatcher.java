/*
 * On every change, copies the number field's text into the dialer's m_dialedNumber, then sets the
 * delete button's icon by whether that text is blank after trimming.
 */
package com.talromex.cloud.call;

import android.text.Editable;
import android.text.TextWatcher;

import com.talromex.util.LogUtil;

class InputTextWatcher implements TextWatcher {
    final CallFragment dialer;
    InputTextWatcher(CallFragment dialer) {
        this.dialer = dialer;
    }
    public void afterTextChanged(Editable s) {
    }
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogUtil.debug(CallFragment.class.getSimpleName(), "   " + s.toString());
        // Also runs when BackspaceHandler sets the text, so the field and m_dialedNumber stay in
        // step.
        dialer.m_dialedNumber = s.toString();
        if (s != null && !s.toString().trim().equals("")) {
            // Non-blank text gets one delete icon; blank or whitespace-only text gets the other.
            dialer.deleteButton.setImageResource(R.drawable.cloud_line_daohangtiao_zitai_delete);
        } else {
            LogUtil.debug(CallFragment.class.getSimpleName(), "   ! ");
            dialer.deleteButton.setImageResource(R.drawable.cloud_line_daohangtiao_zitai_delete02);
        }
    }
}
