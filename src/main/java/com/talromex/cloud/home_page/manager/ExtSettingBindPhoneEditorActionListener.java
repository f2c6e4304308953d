/*
 * Starts a search when the keyboard's action key is used in the search field. The trimmed text is
 * passed to ExtSettingBindPhoneActivity.onSearchChanged.
 */
package com.talromex.cloud.home_page.manager;

import android.view.KeyEvent;
import android.widget.TextView;

class ExtSettingBindPhoneEditorActionListener implements TextView.OnEditorActionListener {
  final ExtSettingBindPhoneActivity activity;

  ExtSettingBindPhoneEditorActionListener(ExtSettingBindPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // Only action ids 3 and 0 trigger a search and return true to consume the event; any other id
    // returns false and is left to default handling.
    if (actionId == 3 || actionId == 0) {
      activity.onSearchChanged(view.getText().toString().trim());
      return true;
    }
    return false;
  }
}
