/*
 * Handles a tap on the refuse button of the invitation popup built in
 * WebRTCVideoActivity.onSessionChanged: it only dismisses that popup, so any follow-up runs
 * through the popup's dismiss listener.
 */
package com.talromex.cloud.webrtc;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {
    final WebRTCVideoActivity activity;
    final PopupWindow popupWindow;

    DismissClickListener(WebRTCVideoActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
