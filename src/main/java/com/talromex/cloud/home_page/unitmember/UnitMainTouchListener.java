/*
 * Lets the user drag the unitMe view by changing its right and bottom margins. It uses the last
 * touch point stored on the activity and the sizes cached by UnitMainSizeRunnable as bounds.
 */
package com.talromex.cloud.home_page.unitmember;

import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talromex.util.ScreenUtils;

class UnitMainTouchListener implements View.OnTouchListener {
    final UnitMainActivity activity;

    UnitMainTouchListener(UnitMainActivity unitMainActivity) {
        this.activity = unitMainActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ViewGroup.MarginLayoutParams layoutParams;
        int y = (int) motionEvent.getY();
        int x = (int) motionEvent.getX();
        switch (motionEvent.getAction()) {
            // ACTION_DOWN (0) stores where the finger landed, in the view's own coordinates, as
            // the reference for the moves that follow.
            case 0:
                this.activity.lastTouchX = x;
                this.activity.lastTouchY = y;
                break;
            // ACTION_MOVE (2): the delta from the stored point is subtracted from the margins, so
            // a move right or down makes them smaller.
            case 2:
                int x2 = x - this.activity.lastTouchX;
                int y2 = y - this.activity.lastTouchY;
                layoutParams = (ConstraintLayout.LayoutParams) this.activity.unitMe.getLayoutParams();
                // The view moves only when both new margins stay in range, otherwise the step is
                // dropped. Example: rightMargin 100 with x2 = 30 gives 70, accepted if 70 lies
                // between 0 and screen width minus view width; the bottom margin is checked the
                // same way, less verticalOffset.
                if (((layoutParams.rightMargin - x2) >= 0) && (layoutParams.rightMargin - x2) <= ScreenUtils.getScreenWidth(this.activity) - this.activity.unitMeWidth && layoutParams.bottomMargin - y2 >= 0 && layoutParams.bottomMargin - y2 <= ((ScreenUtils.getScreenHeight(this.activity) - this.activity.unitMeHeight) - this.activity.verticalOffset)) {
                    layoutParams.rightMargin -= x2;
                    layoutParams.bottomMargin -= y2;
                    this.activity.unitMe.setLayoutParams(layoutParams);
                    break;
                }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling, such as
        // clicks, still runs.
        return false;
    }
}
