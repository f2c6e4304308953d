/*
 * Close option of a popup that only dismisses it. Any restore work is left to the popup's dismiss
 * listener.
 */
package com.talromex.cloud.home_page.unitmember;

import android.view.View;
import android.widget.PopupWindow;

class UnitMainPopupCloseListener implements View.OnClickListener {
    final UnitMainActivity activity;
    final PopupWindow popupWindow;

    UnitMainPopupCloseListener(UnitMainActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
