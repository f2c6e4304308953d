/*
 * Lets a finger on the side letter bar move the contact list. The touch height picks a letter, the
 * list scrolls to that letter's first row, and the letter is shown large in the word view. Lifting
 * the finger hides it and resets the bar background.
 */
package com.talromex.cloud.attend;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * 指定与会人字母动作监听器
 */
class CustomGroupTouchListener implements View.OnTouchListener {

    private final CustomGroupFragment fragment;

    CustomGroupTouchListener(final CustomGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touch y divided by letter height gives the letter slot; with letterHeight 40, y 130 maps
        // to slot 3. Slots outside the letters array are ignored.
        int i = (int) (event.getY() / fragment.letterHeight);
        if (i > -1 && i < fragment.letters.length) {
            String key = fragment.letters[i];
            if (fragment.letterPositions != null && fragment.letterPositions.containsKey(key)) {
                int position = fragment.letterPositions.get(key);
                // Group rows come before the contacts in the list, so the letter position is
                // shifted by the group count; with 2 groups, a letter at position 5 scrolls to row
                // 7.
                if (fragment.groups.size() > 0) {
                    fragment.lists.smoothScrollToPosition(position + fragment.groups.size());
                } else {
                    fragment.lists.smoothScrollToPosition(position);
                }
                fragment.word.setVisibility(View.VISIBLE);
                fragment.word.setText(fragment.letters[i]);
            }
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.letter.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case MotionEvent.ACTION_UP:
                fragment.letter.setBackgroundColor(Color.parseColor("#ffffff"));
                fragment.word.setVisibility(View.GONE);
                break;
        }
        // Returning true consumes every event, so the bar keeps receiving the move and up events
        // of the same gesture.
        return true;
    }
}
