/*
 * A click handler that closes the given PopupWindow and then opens SettingHelpActivity. The Intent
 * uses activity.activity as its context but is started through MainActivity.startActivity.
 */
package com.talromex.cloud.home_page.manager;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.talromex.cloud.SettingHelpActivity;

class SettingHelpClickListener implements View.OnClickListener {

    final MainActivity activity;
    final PopupWindow window;

    SettingHelpClickListener(MainActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        Intent intent = new Intent(activity.activity,
                SettingHelpActivity.class);
        activity.startActivity(intent);
    }
}
