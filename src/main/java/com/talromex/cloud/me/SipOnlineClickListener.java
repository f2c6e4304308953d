/*
 * Handles the online choice in the SIP status popup. When neither the fragment flag nor the SDK
 * reports a login, the SDK user configuration is set up and loginSip starts, and the UI shows a
 * pending state. The popup always closes.
 */
package com.talromex.cloud.me;

import android.view.View;
import android.widget.Toast;

import com.talromex.jaltatia.SDKManager;

class SipOnlineClickListener implements View.OnClickListener {
  final PersonalSettingFragment fragment;

  SipOnlineClickListener(PersonalSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.jaltatiaLoggedIn) {
      Toast.makeText(fragment.getActivity(), "SIP已在线", Toast.LENGTH_SHORT).show();
    } else if (!SDKManager.getInstance(fragment.getActivity()).isUserLoggedIn()) {
      // The SDK user configuration is set up before loginSip is called.
      SDKManager.getInstance(fragment.getActivity()).setupUserConfiguration();
      fragment.loginSip();
      fragment.jaltatiaStatus.setText("正在登录");
      fragment.iv_sip_state_connection.setVisibility(View.INVISIBLE);
      fragment.rlJaltatiaStatus.setEnabled(false);
      // needRefresh is set only on this login path.
      fragment.needRefresh = true;
    }

    fragment.statusPopup.dismiss();
  }
}
