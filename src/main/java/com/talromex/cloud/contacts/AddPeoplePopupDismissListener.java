/*
 * Puts the activity window back to full opacity (alpha 1.0) whenever the add-people popup closes,
 * undoing the 0.4 dimming applied before it is shown.
 */
package com.talromex.cloud.contacts;

import android.widget.PopupWindow;

import com.talromex.util.WindowUtil;

class AddPeoplePopupDismissListener implements PopupWindow.OnDismissListener {
    final AddPeoplePopupRunnable owner;

    AddPeoplePopupDismissListener(AddPeoplePopupRunnable addPeoplePopupRunnable) {
        this.owner = addPeoplePopupRunnable;
    }

    @Override
    public void onDismiss() {
        WindowUtil.setBackgroundAlpha(1.0f, owner.activity.context);
    }
}
