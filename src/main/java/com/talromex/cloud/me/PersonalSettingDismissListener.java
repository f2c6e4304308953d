/*
 * Closes the fragment's statusPopup on click. As with any PopupWindow, this also fires its dismiss
 * listener if one is registered.
 */
package com.talromex.cloud.me;

import android.view.View;

class PersonalSettingDismissListener implements View.OnClickListener {
  final PersonalSettingFragment fragment;

  PersonalSettingDismissListener(PersonalSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.statusPopup.dismiss();
  }
}
