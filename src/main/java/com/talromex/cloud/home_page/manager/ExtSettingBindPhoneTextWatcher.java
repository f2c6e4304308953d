/*
 * Watches the search field on ExtSettingBindPhoneActivity and only reacts when it becomes empty.
 * Then it resets the search to "" through onSearchChanged.
 */
package com.talromex.cloud.home_page.manager;

import android.text.Editable;
import android.text.TextWatcher;

class ExtSettingBindPhoneTextWatcher implements TextWatcher {
  final ExtSettingBindPhoneActivity activity;

  ExtSettingBindPhoneTextWatcher(ExtSettingBindPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable) {}

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    if (text.length() == 0) {
      if (activity.distributeAdapter != null) {
        // Refresh and load-more are switched back on only when distributeAdapter exists. The
        // search reset below happens either way.
        activity.refreshLayout.setEnableRefresh(true);
        activity.refreshLayout.setEnableLoadMore(true);
      }
      activity.onSearchChanged("");
    }
  }
}
