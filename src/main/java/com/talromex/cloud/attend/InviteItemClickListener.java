/*
 * Sends an invite to one peer from a popup item, then closes the popup.
 */
package com.talromex.cloud.attend;

import android.view.View;
import android.widget.PopupWindow;

class InviteItemClickListener implements View.OnClickListener {
    final ChatVideoActivity activity;
    final String peerName;
    final PopupWindow popupWindow;

    InviteItemClickListener(ChatVideoActivity activity, String peerName, PopupWindow popupWindow) {
        this.activity = activity;
        this.peerName = peerName;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The invite goes out before the popup is dismissed, so the invite call cannot use the
        // popup.
        activity.listener.invite(peerName);
        popupWindow.dismiss();
    }

}
