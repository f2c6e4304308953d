/*
 * Caches the size of the draggable unitMe view and the screen height not covered by the root
 * layout, which UnitMainTouchListener uses as drag limits.
 */
package com.talromex.cloud.home_page.unitmember;

import com.talromex.util.ScreenUtils;

class UnitMainSizeRunnable implements Runnable {
    final UnitMainActivity activity;

    UnitMainSizeRunnable(UnitMainActivity unitMainActivity) {
        this.activity = unitMainActivity;
    }

    @Override
    public void run() {
        // These are laid-out sizes, so this must run after layout; before that they read 0.
        this.activity.unitMeHeight = this.activity.unitMe.getHeight();
        this.activity.unitMeWidth = this.activity.unitMe.getWidth();
        // Example: a 1920 px screen with a 1860 px root gives an offset of 60, which is taken off
        // the bottom limit.
        this.activity.verticalOffset = ScreenUtils.getScreenHeight(this.activity) - this.activity.root.getHeight();
    }
}
