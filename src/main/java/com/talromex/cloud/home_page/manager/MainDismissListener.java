/*
 * A dialog dismiss listener for MainActivity whose onDismiss has an empty body; the method is
 * marked as needing API level 23 or higher.
 */
package com.talromex.cloud.home_page.manager;

import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.RequiresApi;

class MainDismissListener implements DialogInterface.OnDismissListener {

    final MainActivity activity;

    MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }
}
