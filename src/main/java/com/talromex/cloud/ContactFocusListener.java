/*
 * On every focus change, gained or lost, recomputes the letter-bar row height from the contact
 * list's measured height and rebuilds the bar.
 */
package com.talromex.cloud;

import android.view.View;

class ContactFocusListener implements View.OnFocusChangeListener {
    final AttendCustomContactFragment fragment;

    ContactFocusListener(AttendCustomContactFragment attendCustomContactFragment) {
        this.fragment = attendCustomContactFragment;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // This is integer division: a 540 px list with 27 letters gives 20 px rows.
        this.fragment.rowHeight = this.fragment.contactList.getMeasuredHeight() / this.fragment.letters.length;
        this.fragment.buildLetterBar();
    }
}
