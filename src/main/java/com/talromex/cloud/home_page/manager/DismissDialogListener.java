/*
 * Closes the Dialog given to the constructor on any click, whichever view fired it, so one
 * instance can serve every close control inside that dialog.
 */
package com.talromex.cloud.home_page.manager;

import android.app.Dialog;
import android.view.View;

/**
 * 消失事件监听
 */
class DismissDialogListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    DismissDialogListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
