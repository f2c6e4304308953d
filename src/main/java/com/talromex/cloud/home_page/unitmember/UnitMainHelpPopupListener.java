/*
 * Help entry of a popup: it closes the popup and then opens the settings help screen.
 */
package com.talromex.cloud.home_page.unitmember;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.talromex.cloud.SettingHelpActivity;

class UnitMainHelpPopupListener implements View.OnClickListener {
    final UnitMainActivity activity;
    final PopupWindow popupWindow;

    UnitMainHelpPopupListener(UnitMainActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed first, so it is already gone before the new screen starts.
        popupWindow.dismiss();
        Intent intent = new Intent(activity, SettingHelpActivity.class);
        activity.startActivity(intent);
    }

}
