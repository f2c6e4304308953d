/*
 * Handles the offline choice in the SIP status popup. If the fragment's flag and the SDK both say
 * logged in, the client is shut down and a pending-offline state is shown. The popup closes in
 * every case.
 */
package com.talromex.cloud.me;

import android.view.View;
import android.widget.Toast;

import com.talromex.jaltatia.SDKManager;

class SipOfflineClickListener implements View.OnClickListener {
  final PersonalSettingFragment fragment;

  SipOfflineClickListener(PersonalSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // If the flag says logged in but the SDK does not, only the popup is closed.
    if (!fragment.jaltatiaLoggedIn) {
      Toast.makeText(fragment.getActivity(), "SIP已离线", Toast.LENGTH_SHORT).show();
    } else if (SDKManager.getInstance(fragment.getActivity()).isUserLoggedIn()) {
      SDKManager.getInstance(fragment.getActivity()).shutdownClient();
      fragment.jaltatiaStatus.setText("正在离线");
      fragment.iv_sip_state_connection.setVisibility(View.INVISIBLE);
      // While the shutdown is pending, the status row is disabled and the connection icon is
      // hidden.
      fragment.rlJaltatiaStatus.setEnabled(false);
    }

    fragment.statusPopup.dismiss();
  }
}
