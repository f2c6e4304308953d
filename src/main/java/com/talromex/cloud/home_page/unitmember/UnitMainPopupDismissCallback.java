/*
 * Sets the activity window's background alpha back to 1, fully opaque, whenever the popup is
 * dismissed, whichever option closed it.
 */
package com.talromex.cloud.home_page.unitmember;

import android.widget.PopupWindow;

import com.talromex.util.WindowUtil;

class UnitMainPopupDismissCallback implements PopupWindow.OnDismissListener {
    final UnitMainActivity activity;

    UnitMainPopupDismissCallback(UnitMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowUtil.setBackgroundAlpha(1f, activity);
    }
}
