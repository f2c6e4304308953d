/*
 * Turns a tap on a PhoneListRecyclerAdapter row into
 * ExtSettingBindPhoneActivity.finishWithSearchedPhone, passing along only the row position.
 */
package com.talromex.cloud.home_page.manager;

import com.talromex.adapter.PhoneListRecyclerAdapter;

class ExtSettingBindPhoneAdapterListener implements PhoneListRecyclerAdapter.OnItemClickListener {
  final ExtSettingBindPhoneActivity activity;

  ExtSettingBindPhoneAdapterListener(ExtSettingBindPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(int position) {
    activity.finishWithSearchedPhone(position);
  }
}
