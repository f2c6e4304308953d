/*
 * Ends the wait for a live call. In one-to-one mode it hides the waiting layout. Otherwise it
 * disables clicks on glLive, stops the preview, closes the connection and shows tip popup 6.
 */
package com.talromex.cloud.attend;

import android.view.View;

class LiveWaitRunnable implements Runnable {
    final ChatVideoActivity activity;

    LiveWaitRunnable(ChatVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isOne2One) {
            activity.llOneToOneWait.setVisibility(View.GONE);
        } else {
            activity.glLive.setClickable(false);
            activity.webRtcManager.stopPreview();
            activity.webRtcManager.closeConnection();
            activity.showTipPopup(6);
        }
    }
}
