/*
 * Shows a centred one-button success popup with the given title, dimming the window to 0.4 while
 * it is open. Its button goes to DepartmentPopupCancelClickListener and its dismissal to
 * DepartmentPopupDismissListener, and both restore alpha 1.0.
 */
package com.talromex.cloud.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talromex.cloud.R;
import com.talromex.util.WindowUtil;

class DepartmentSuccessPopupRunnable implements Runnable {
    final DepartmentContactActivity activity;
    final String title;

    DepartmentSuccessPopupRunnable(DepartmentContactActivity departmentContactActivity, String str) {
        this.activity = departmentContactActivity;
        this.title = str;
    }

    @Override
    public void run() {
        View inflate = LayoutInflater.from(activity.context).inflate(R.layout.popup_success_layout, null);
        // -2 is WRAP_CONTENT in both directions; focusable true lets the popup take input and
        // close on back.
        final PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
        popupWindow.setTouchable(true);
        ((TextView) inflate.findViewById(R.id.tv_warn_text)).setText(title);
        inflate.findViewById(R.id.btn_accept).setOnClickListener(new DepartmentPopupCancelClickListener(this, popupWindow));
        popupWindow.setOnDismissListener(new DepartmentPopupDismissListener(this));
        WindowUtil.setBackgroundAlpha(0.4f, activity.context);
        // Gravity 17 is CENTER; the decor view serves as anchor, so the popup is centred on the
        // whole window.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), 17, 0, 0);
    }
}
