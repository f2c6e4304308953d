/*
 * Waits until the logout view has been laid out, then sets the bottom margin of both the info
 * scroll view and the no-card layout to that view's measured height.
 */
package com.talromex.cloud.me;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class BottomMarginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PersonalMsgActivity activity;

    BottomMarginLayoutListener(PersonalMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so the margins are applied once. Changing layout
        // params starts another layout pass, which would otherwise call this method again.
        activity.tvLogout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int height = activity.tvLogout.getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.svPersonalMsgInfo.getLayoutParams();
        layoutParams.bottomMargin = height;
        activity.svPersonalMsgInfo.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) activity.llPersonalMsgNocard.getLayoutParams();
        llParams.bottomMargin = height;
        activity.llPersonalMsgNocard.setLayoutParams(llParams);
    }


}
