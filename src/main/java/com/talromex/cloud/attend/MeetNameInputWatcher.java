package com.talromex.cloud.attend;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class MeetNameInputWatcher implements TextWatcher {
    final MeetAddPhoneActivity activity;

    MeetNameInputWatcher(MeetAddPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Trimmed, so a name of only spaces counts as empty.
        String nameStr = activity.etInputName.getText().toString().trim();
        // the confirm button looks enabled only when both inputs are filled
        if (!TextUtils.isEmpty(charSequence.toString().trim())) {
            // The second drawable is used only when both the changed text and the name are
            // non-empty. Typing "5" with name "abc" gives 2131165305; an empty name or cleared
            // text gives 2131165307. Only the background changes here, and tvSure's clickability
            // is left alone.
            if (TextUtils.isEmpty(nameStr)) {
                activity.tvSure.setBackground(activity.getResources().getDrawable(2131165307));
            } else {
                activity.tvSure.setBackground(activity.getResources().getDrawable(2131165305));
            }

        } else {
            if (TextUtils.isEmpty(nameStr)) {
                activity.tvSure.setBackground(activity.getResources().getDrawable(2131165307));
            } else {
                activity.tvSure.setBackground(activity.getResources().getDrawable(2131165307));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
