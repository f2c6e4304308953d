/*
 * Runs when its popup closes and resets the activity window's background alpha.
 */
package com.talromex.cloud.attend;

import android.widget.PopupWindow;

import com.talromex.util.WindowUtil;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final ChatVideoActivity activity;

    PopupDismissListener2(ChatVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // 恢复界面背景透明度
        WindowUtil.setBackgroundAlpha(1f, activity);
    }
}
