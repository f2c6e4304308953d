/*
 * Popup option that closes the popup and then opens settings through SettingsUtil, using the
 * activity as the context.
 */
package com.talromex.cloud.home_page.unitmember;

import android.view.View;
import android.widget.PopupWindow;

import com.library.utils.SettingsUtil;

class UnitMainPopupCallListener implements View.OnClickListener {
    final UnitMainActivity activity;
    final PopupWindow popupWindow;

    UnitMainPopupCallListener(UnitMainActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed before settings open, so its dismiss listener runs first.
        popupWindow.dismiss();
        SettingsUtil.open(activity);
    }

}
