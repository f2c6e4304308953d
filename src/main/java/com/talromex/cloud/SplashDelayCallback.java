/*
 * Dialog callback for SplashActivity where confirm and cancel act alike: each posts a new
 * DelayedTask on the activity's handler to run after 100 ms.
 */
package com.talromex.cloud;

import app.update.dialog.CustomDialog;

class SplashDelayCallback implements CustomDialog.DialogCallback {
    final SplashActivity activity;

    SplashDelayCallback(SplashActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onConfirm() {
        activity.handler.postDelayed(activity.new DelayedTask(), 100);
    }

    @Override
    public void onCancel() {
        activity.handler.postDelayed(activity.new DelayedTask(), 100);
    }
}
