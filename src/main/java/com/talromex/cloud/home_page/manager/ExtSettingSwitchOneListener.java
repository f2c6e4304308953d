/*
 * Copies a toggle's state into the fragment's recordStatus as the string "1" when it is checked
 * and "0" when it is not, so the field holds a flag string rather than a boolean.
 */
package com.talromex.cloud.home_page.manager;

import android.widget.CompoundButton;

class ExtSettingSwitchOneListener implements CompoundButton.OnCheckedChangeListener {
  final ExtSettingAllFragment fragment;

  ExtSettingSwitchOneListener(ExtSettingAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    if (checked) {
      fragment.recordStatus = "1";
    } else {
      fragment.recordStatus = "0";
    }
  }
}
