/*
 * Shows a long toast with the given message on MainActivity. It reuses one shared Toast object, so
 * a new message updates the existing toast instead of creating another.
 */
package com.talromex.cloud.home_page.manager;

import android.widget.Toast;

import com.talromex.util.StringUtil;

class ToastRunnable implements Runnable {
    final MainActivity activity;
    final Object message;

    ToastRunnable(MainActivity activity, Object message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Messages that StringUtil treats as empty are dropped. Other values become text through +
        // "", so any object can be passed.
        if (StringUtil.isEmpty(message)) return;
        if (activity.toast == null) {
            activity.toast = Toast.makeText(activity.activity, message + "",
                    Toast.LENGTH_LONG);
        } else {
            activity.toast.setText(message + "");
            activity.toast.setDuration(Toast.LENGTH_LONG);
        }
        activity.toast.show();
    }
}
