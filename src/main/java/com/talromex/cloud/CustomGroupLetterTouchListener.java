/*
 * Lets a drag on the letter index of CustomGroupActivity scroll the customer list. The touch y is
 * divided by letterHeight to pick a letter, and customerList is searched in order for the first
 * entry with that initial. The RecyclerView then scrolls to that entry while the word bubble shows
 * the letter.
 */
package com.talromex.cloud;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.talromex.entity.Corpinhb;

class CustomGroupLetterTouchListener implements View.OnTouchListener {
    final CustomGroupActivity activity;

    CustomGroupLetterTouchListener(CustomGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int y = (int) (motionEvent.getY() / this.activity.letterHeight);
        if (!(y <= -1 || y >= this.activity.letters.length)) {
            String str = this.activity.letters[y];
            // The value -1 means no match, and then the list and the bubble stay as they are. For
            // example, with initials [A, A, C], touching C gives 2 and touching B gives -1.
            int i = -1;
            int i2 = 0;
            // Find the first customer whose initial matches the touched letter
            while (true) {
                if (i2 < this.activity.customerList.size()) {
                    if (((Corpinhb) this.activity.customerList.get(i2)).getInitial().equals(str)) {
                        i = i2;
                        break;
                    }
                    i2++;
                } else {
                    break;
                }
            }
            if (i != -1) {
                this.activity.word.setVisibility(View.VISIBLE);
                this.activity.word.setText(this.activity.letters[y]);
                this.activity.listCustom.getLayoutManager().scrollToPosition(i);
            }
        }
        // Action 0 is ACTION_DOWN and action 1 is ACTION_UP. Returning true keeps the move events
        // coming.
        switch (motionEvent.getAction()) {
            case 0:
                this.activity.letter.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case 1:
                this.activity.letter.setBackgroundColor(Color.parseColor("#ffffff"));
                this.activity.word.setVisibility(View.GONE);
                break;
        }
        return true;
    }
}
