/*
 * When the popup it is attached to is dismissed, sets the activity's window alpha back to 1.0,
 * which is fully opaque.
 */
package com.talromex.cloud.me;

import android.widget.PopupWindow;

class PersonalMsgPopupDismissListener implements PopupWindow.OnDismissListener {
  final PersonalMsgActivity activity;

  PersonalMsgPopupDismissListener(PersonalMsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    activity.setWindowAlpha(1.0f, activity);
  }
}
