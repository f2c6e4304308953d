/*
 * Copies a toggle's state into the fragment's videoStatus, storing "1" when it is checked and "0"
 * when it is not; only the fragment field changes.
 */
package com.talromex.cloud.home_page.manager;

import android.widget.CompoundButton;

class ExtSettingSwitchTwoListener implements CompoundButton.OnCheckedChangeListener {
  final ExtSettingAllFragment fragment;

  ExtSettingSwitchTwoListener(ExtSettingAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    if (checked) {
      fragment.videoStatus = "1";
    } else {
      fragment.videoStatus = "0";
    }
  }
}
