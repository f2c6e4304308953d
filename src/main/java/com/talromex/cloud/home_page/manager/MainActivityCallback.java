/*
 * Passes an action's outcome back to MainActivity. Completion clears the activity's voice flag,
 * and onError does nothing, so after an error this callback leaves the flag unchanged.
 */
package com.talromex.cloud.home_page.manager;

import com.talromex.util.ActionUtil.ActionCallback;

class MainActivityCallback implements ActionCallback {
    final MainActivity activity;

    MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.setVoiceFlag(false);
    }

    @Override
    public void onError(int errorCode) {

    }
}
