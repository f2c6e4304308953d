/*
 * Saves the first switch's checked state as the call-in setting through PreferenceUtil on every
 * change, using the activity as the context.
 */
package com.talromex.cloud.me;

import android.widget.CompoundButton;

import com.talromex.util.PreferenceUtil;

class CallSettingFirstSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final CallSettingActivity activity;

    CallSettingFirstSwitchListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PreferenceUtil.setCallInEnabled(activity, isChecked);
    }
}
