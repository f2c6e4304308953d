/*
 * Turns a click on an AdapterView row into ExtSettingBindPhoneActivity.finishWithExtPhone with
 * that row's position. The view and id arguments are not used.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;
import android.widget.AdapterView;

class ExtSettingBindPhoneItemClickListener implements AdapterView.OnItemClickListener {
  final ExtSettingBindPhoneActivity activity;

  ExtSettingBindPhoneItemClickListener(ExtSettingBindPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.finishWithExtPhone(position);
  }
}
