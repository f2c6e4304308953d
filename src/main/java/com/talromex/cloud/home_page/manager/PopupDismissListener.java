/*
 * When a popup closes, uses WindowUtil to set the window background alpha of activity.activity
 * back to 1.0, which is fully opaque.
 */
package com.talromex.cloud.home_page.manager;

import android.widget.PopupWindow;

import com.talromex.util.WindowUtil;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final MainActivity activity;

    PopupDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowUtil.setBackgroundAlpha(1.0f, activity.activity);
    }
}
