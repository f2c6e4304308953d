/*
 * Accept button of the department success popup: resets window alpha to 1.0 and dismisses the
 * popup, whose dismiss listener then sets the same alpha, leaving the window undimmed on either
 * path.
 */
package com.talromex.cloud.contacts;

import android.view.View;
import android.widget.PopupWindow;

import com.talromex.util.WindowUtil;

class DepartmentPopupCancelClickListener implements View.OnClickListener {
    final DepartmentSuccessPopupRunnable owner;
    final PopupWindow window;

    DepartmentPopupCancelClickListener(DepartmentSuccessPopupRunnable departmentSuccessPopupRunnable, PopupWindow popupWindow) {
        this.owner = departmentSuccessPopupRunnable;
        this.window = popupWindow;
    }

    @Override
    public void onClick(View view) {
        WindowUtil.setBackgroundAlpha(1.0f, owner.activity.context);
        window.dismiss();
    }
}
