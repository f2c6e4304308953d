/*
 * Restores full window opacity (alpha 1.0) when the department success popup closes by any route,
 * undoing the 0.4 dimming applied when it was shown.
 */
package com.talromex.cloud.contacts;

import android.widget.PopupWindow;

import com.talromex.util.WindowUtil;

class DepartmentPopupDismissListener implements PopupWindow.OnDismissListener {
    final DepartmentSuccessPopupRunnable owner;

    DepartmentPopupDismissListener(DepartmentSuccessPopupRunnable departmentSuccessPopupRunnable) {
        this.owner = departmentSuccessPopupRunnable;
    }

    @Override
    public void onDismiss() {
        WindowUtil.setBackgroundAlpha(1.0f, owner.activity.context);
    }
}
