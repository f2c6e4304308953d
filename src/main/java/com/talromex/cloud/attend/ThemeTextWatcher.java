/*
 * Keeps the fragment's meeting subject in step with the video theme field on every change, and
 * warns at ten or more characters.
 */
package com.talromex.cloud.attend;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * 主题字符监听
 */
class ThemeTextWatcher implements TextWatcher {
    final MeetingVideoFragment fragment;

    ThemeTextWatcher(MeetingVideoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The subject is copied from the field and not from s. The create button is refreshed from
        // that value.
        fragment.subject = fragment.etInputVideoTheme.getText().toString();
        fragment.updateCreateButton();

        // The warning shows from the 10th character on and on each change after, but the text is
        // not cut.
        if (s.length() >= 10) {
            Toast.makeText(fragment.getActivity(), "会议主题请勿超过10个字", Toast.LENGTH_SHORT).show();
        }
    }

}
