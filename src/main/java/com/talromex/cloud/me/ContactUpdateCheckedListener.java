/*
 * Saves the auto-update-contacts preference each time the switch is toggled, storing the new
 * checked state directly with no extra checks or server call.
 */
package com.talromex.cloud.me;

import android.widget.CompoundButton;

import com.talromex.util.PreferenceUtil;

class ContactUpdateCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final ContactUpdateActivity activity;

  ContactUpdateCheckedListener(ContactUpdateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    PreferenceUtil.setAutoUpdateContacts(this.activity, isChecked);
  }
}
