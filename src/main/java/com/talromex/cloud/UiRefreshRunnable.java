package com.talromex.cloud;

/**
 * Calls updateTitle on the given EnterpriseGroupActivity on whatever thread runs it.
 */
class UiRefreshRunnable implements Runnable {
    final EnterpriseGroupActivity activity;
    UiRefreshRunnable(EnterpriseGroupActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateTitle();
    }
}
