/*
 * Cancel button of the download popup; dismissing it also triggers PopupDismissListener, which
 * restores the background.
 */
package com.talromex.cloud.contacts.adapter;

import android.view.View;
import android.widget.PopupWindow;

class PopupCancelListener implements View.OnClickListener {
    final DepartmentAdapter2 adapter;
    final PopupWindow popupWindow;

    PopupCancelListener(DepartmentAdapter2 adapter, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
