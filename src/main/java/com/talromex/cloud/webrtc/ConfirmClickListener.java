/*
 * Handles a tap on the agree button of the invitation popup: it passes the stored message to the
 * activity's inviteUser, then dismisses the popup it was built with.
 */
package com.talromex.cloud.webrtc;

import android.view.View;
import android.widget.PopupWindow;

class ConfirmClickListener implements View.OnClickListener {
    final WebRTCVideoActivity activity;
    final PopupWindow popupWindow;
    final String message;

    ConfirmClickListener(WebRTCVideoActivity activity, String message, PopupWindow popupWindow) {
        this.activity = activity;
        this.message = message;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        activity.inviteUser(message);
        popupWindow.dismiss();
    }
}
