/*
 * Maps the state switch onto the fragment's callType field: "1" when checked and "0" when
 * unchecked. Nothing is sent until other code reads the field.
 */
package com.talromex.cloud.home_page.manager;

import android.widget.CompoundButton;

class ExtSettingOneStateCheckListener implements CompoundButton.OnCheckedChangeListener {
  final ExtSettingOneFragment fragment;

  ExtSettingOneStateCheckListener(ExtSettingOneFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    if (isChecked) {
      fragment.callType = "1";
    } else {
      fragment.callType = "0";
    }
  }
}
