/*
 * Click listener that forwards any click, whatever view it came from, to the activity's
 * confirmSelection.
 */
package com.talromex.cloud;

import android.view.View;

/**
 * 确认选择
 */
class AttendEnterGroupClickListener implements View.OnClickListener {

    final AttendEnterGroupActivity enterGroupActivity;

    AttendEnterGroupClickListener(AttendEnterGroupActivity enterGroupActivity) {
        this.enterGroupActivity = enterGroupActivity;
    }

    @Override
    public void onClick(View view) {
        this.enterGroupActivity.confirmSelection();
    }
}
