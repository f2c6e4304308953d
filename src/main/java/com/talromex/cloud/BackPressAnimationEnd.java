package com.talromex.cloud;

class BackPressAnimationEnd implements Runnable {
    final FullImageActivity activity;

    BackPressAnimationEnd(FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
