package com.talromex.cloud;

class ClickAnimationEnd implements Runnable {
    final FullImageActivity activity;

    ClickAnimationEnd(FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
