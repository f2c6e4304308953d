/*
 * Lets a finger on the letter index bar jump the contact list. The touch height picks a letter,
 * and that letter's stored start index is scrolled to the top. The letter is shown in a title view
 * until the finger lifts.
 */
package com.talromex.cloud;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母栏触摸监听
 */
class LetterIndexTouchListener implements View.OnTouchListener {
    final AttendEnterContactFragment sideBar;

    LetterIndexTouchListener(AttendEnterContactFragment sideBar) {
        this.sideBar = sideBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Truncating division maps height to a slot; with items 40 px tall, y = 130 gives slot 3.
        int position = (int) (event.getY() / sideBar.indexItemHeight);
        if (position > -1 && position < sideBar.indexLetters.length) {
            String curLetter = sideBar.indexLetters[position];
            if (sideBar.initialIndex != null && sideBar.initialIndex.containsKey(curLetter)) {
                int selectIndex = sideBar.initialIndex.get(curLetter);
                if (sideBar.groupList.size() > 0) {
                    // Contact indices are offset by the group count: index 5 with 2 groups scrolls
                    // to list row 7.
                    sideBar.listView.setSelectionFromTop(selectIndex + sideBar.groupList.size(), 0);
                } else {
                    sideBar.listView.setSelectionFromTop(selectIndex, 0);
                }

                sideBar.titleView.setVisibility(View.VISIBLE);
                sideBar.titleView.setText(sideBar.indexLetters[position]);
            }
        }

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            sideBar.indexLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            break;
        case MotionEvent.ACTION_MOVE:
            break;
        case MotionEvent.ACTION_UP:
            sideBar.indexLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            sideBar.titleView.setVisibility(View.GONE);
            break;
        default:
            break;
        }
        // Returning true consumes the down event, so moves and the final up keep reaching this
        // listener.
        return true;
    }
}
