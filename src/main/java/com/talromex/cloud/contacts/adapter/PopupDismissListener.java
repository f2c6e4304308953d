/*
 * Sets the activity's background alpha back to 1 when the download popup closes, undoing the 0.4
 * dim set in showDownloadPopup.
 */
package com.talromex.cloud.contacts.adapter;

import android.app.Activity;
import android.widget.PopupWindow;

import com.talromex.util.WindowUtil;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final DepartmentAdapter2 adapter;

    PopupDismissListener(DepartmentAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
        WindowUtil.setBackgroundAlpha(1f, (Activity) adapter.context);
    }
}
