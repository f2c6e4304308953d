/*
 * Builds the letter bar once the contact list has finished its first layout.
 */
package com.talromex.cloud;

import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AttendCustomContactFragment fragment;

    LayoutReadyListener(AttendCustomContactFragment attendCustomContactFragment) {
        this.fragment = attendCustomContactFragment;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so later layout passes do not rebuild the bar.
        this.fragment.contactList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.fragment.contactList.getMeasuredHeight();
        this.fragment.rowHeight = this.fragment.contactList.getMeasuredHeight() / this.fragment.letters.length;
        // A 20 px list over 27 letters divides to 0, and then no bar is built.
        if (this.fragment.rowHeight != 0) {
            this.fragment.buildLetterBar();
        }
    }
}
