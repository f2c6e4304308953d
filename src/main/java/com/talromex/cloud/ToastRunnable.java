/*
 * Shows a message as a short toast on the splash activity and skips empty messages. The activity
 * keeps a single Toast, so a new message replaces the current text instead of stacking another
 * toast.
 */
package com.talromex.cloud;

import android.widget.Toast;

import com.talromex.util.StringUtil;

class ToastRunnable implements Runnable {
    final SplashActivity activity;
    final Object message;

    ToastRunnable(SplashActivity activity, Object message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (StringUtil.isEmpty(message)) {
            return;
        }
        if (activity.toast == null) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            activity.toast = Toast.makeText(activity.context, message + "", 0);
        } else {
            activity.toast.setText(message + "");
            activity.toast.setDuration(0);
        }
        activity.toast.show();
    }
}
