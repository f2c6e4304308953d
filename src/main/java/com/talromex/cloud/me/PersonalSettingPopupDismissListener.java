/*
 * When the popup closes, this sets the host activity's alpha back to 1.0 so the screen is fully
 * opaque again.
 */
package com.talromex.cloud.me;

import android.widget.PopupWindow;

class PersonalSettingPopupDismissListener implements PopupWindow.OnDismissListener {
  final PersonalSettingFragment fragment;

  PersonalSettingPopupDismissListener(PersonalSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDismiss() {
    this.fragment.setActivityAlpha(1.0F, this.fragment.getActivity());
  }
}
