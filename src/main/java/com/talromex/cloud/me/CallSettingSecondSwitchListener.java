/*
 * Saves the second switch's checked state as the call-out setting through PreferenceUtil on every
 * change, using the activity as the context.
 */
package com.talromex.cloud.me;

import android.widget.CompoundButton;

import com.talromex.util.PreferenceUtil;

class CallSettingSecondSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final CallSettingActivity activity;

    CallSettingSecondSwitchListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PreferenceUtil.setCallOutEnabled(activity, isChecked);
    }
}
