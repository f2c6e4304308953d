/*
 * A Handler that reaches its activity only through a WeakReference, so queued messages do not keep
 * the activity alive; the activity it reads may be null once collected.
 */
package com.talromex.cloud;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakActivityHandler extends Handler {
    private final WeakReference<Activity> activityRef;

    public WeakActivityHandler(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = activityRef.get();
    }
}
