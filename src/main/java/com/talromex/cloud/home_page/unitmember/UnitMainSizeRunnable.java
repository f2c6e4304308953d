package com.talromex.cloud.home_page.unitmember;

class UnitMainSizeRunnable implements Runnable {
    final UnitMainActivity activity;

    UnitMainSizeRunnable(UnitMainActivity unitMainActivity) {
        this.activity = unitMainActivity;
    }

    @Override
    public void run() {
        this.activity.unitMeHeight = this.activity.unitMe.getHeight();
        this.activity.unitMeWidth = this.activity.unitMe.getWidth();
    }
}
