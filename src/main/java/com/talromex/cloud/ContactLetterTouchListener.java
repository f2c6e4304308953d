/*
 * Lets a drag on the letter bar jump the contact list to a letter. The touch y picks a letter,
 * letterIndexMap gives that letter's contact position, and the list scrolls there while the title
 * shows the letter.
 */
package com.talromex.cloud;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class ContactLetterTouchListener implements View.OnTouchListener {
    final AttendCustomContactFragment fragment;

    ContactLetterTouchListener(AttendCustomContactFragment attendCustomContactFragment) {
        this.fragment = attendCustomContactFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // For example, with rowHeight 40 a touch at y = 130 gives index 3. Rows outside the letter
        // array are skipped by the range check.
        int y = (int) (motionEvent.getY() / this.fragment.rowHeight);
        if (!(y <= -1 || y >= this.fragment.letters.length)) {
            String str = this.fragment.letters[y];
            if (this.fragment.letterIndexMap != null && this.fragment.letterIndexMap.containsKey(str)) {
                int intValue = ((Integer) this.fragment.letterIndexMap.get(str)).intValue();
                // Contacts are listed after the groups
                if (this.fragment.groups.size() > 0) {
                    // For example, with 3 groups and a letter mapped to 5, the list scrolls to row
                    // 8.
                    this.fragment.contactList.setSelectionFromTop(this.fragment.groups.size() + intValue, 0);
                } else {
                    this.fragment.contactList.setSelectionFromTop(intValue, 0);
                }
                this.fragment.title.setVisibility(View.VISIBLE);
                this.fragment.title.setText(this.fragment.letters[y]);
            }
        }
        // Action 0 is ACTION_DOWN and action 1 is ACTION_UP. The title is hidden only on release.
        switch (motionEvent.getAction()) {
            case 0:
                this.fragment.letterBar.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case 1:
                this.fragment.letterBar.setBackgroundColor(Color.parseColor("#ffffff"));
                this.fragment.title.setVisibility(View.GONE);
                break;
        }
        // Returning true consumes each event, so the move events of a drag keep arriving here.
        return true;
    }
}
