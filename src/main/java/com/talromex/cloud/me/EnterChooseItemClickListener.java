/*
 * Logs into the enterprise tapped in the list, reusing the account and password saved in
 * preferences together with that enterprise's id.
 */
package com.talromex.cloud.me;

import android.view.View;
import android.widget.AdapterView;

import com.talromex.util.PreferenceUtil;

class EnterChooseItemClickListener implements AdapterView.OnItemClickListener {
  final EnterChooseActivity activity;

  EnterChooseItemClickListener(EnterChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The tapped position indexes enterList directly, so the list must match the adapter's order.
    // The chosen id is stored in targetEntId before loginToEnter is called.
    this.activity.targetEntId = this.activity.enterList.get(position).getEntId();
    EnterChooseActivity chooseActivity = this.activity;
    String account = PreferenceUtil.getAccount(chooseActivity.context);
    String password = PreferenceUtil.getPassword(this.activity.context);
    String entId = this.activity.enterList.get(position).getEntId();
    chooseActivity.loginToEnter(account, password, entId);
  }
}
