/*
 * Resets background alpha to full opacity (1.0f) via WindowUtil, passing the stored activity,
 * whenever the PopupWindow it listens to is dismissed.
 */
package com.talromex.cloud.webrtc;

import android.widget.PopupWindow;

import com.talromex.util.WindowUtil;

/**
 * 弹窗关闭监听器
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final WebRTCVideoActivity activity;

    PopupDismissListener(WebRTCVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowUtil.setBackgroundAlpha(1.0f, activity);
    }
}
