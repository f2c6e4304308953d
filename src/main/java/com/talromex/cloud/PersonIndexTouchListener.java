/*
 * Scrolls the person list to the letter touched on the index bar. The touch height selects a
 * letter, and its start index, shifted past any group rows, moves to the top. The letter is shown
 * in the word view until release.
 */
package com.talromex.cloud;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * 索引栏监听器
 */
class PersonIndexTouchListener implements View.OnTouchListener {
    final CustomManagePersonFragment fragment;

    PersonIndexTouchListener(CustomManagePersonFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // With letterHeight 40, a touch at y = 130 truncates to slot 3.
        int position = (int) (event.getY() / fragment.letterHeight);
        if (position > -1 && position < fragment.letters.length) {
            String curLetter = fragment.letters[position];
            if (fragment.letterPositions != null && fragment.letterPositions.containsKey(curLetter)) {
                int selectIndex = fragment.letterPositions.get(curLetter);
                if (fragment.groups.size() > 0) {
                    // The offset is the group count, so with 3 groups a contact index of 4 selects
                    // list row 7.
                    fragment.lvEnterPerson.setSelectionFromTop(selectIndex + fragment.groups.size(), 0);
                } else {
                    fragment.lvEnterPerson.setSelectionFromTop(selectIndex, 0);
                }
                fragment.word.setVisibility(View.VISIBLE);
                fragment.word.setText(fragment.letters[position]);
            }
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            fragment.letter.setBackgroundColor(Color.parseColor("#ffffff"));
            break;
        case MotionEvent.ACTION_MOVE:
            break;
        case MotionEvent.ACTION_UP:
            fragment.letter.setBackgroundColor(Color.parseColor("#ffffff"));
            fragment.word.setVisibility(View.GONE);
            break;
        default:
            break;
        }
        // Consuming every event keeps the move and up events arriving after the initial down.
        return true;
    }
}
