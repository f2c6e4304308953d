/*
 * Mirrors the type switch into the fragment's recordFlag field, storing "1" when checked and "0"
 * when unchecked, for later reading by the fragment.
 */
package com.talromex.cloud.home_page.manager;

import android.widget.CompoundButton;

class ExtSettingOneTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
  final ExtSettingOneFragment fragment;

  ExtSettingOneTypeCheckListener(ExtSettingOneFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    if (isChecked) {
      fragment.recordFlag = "1";
    } else {
      fragment.recordFlag = "0";
    }
  }
}
