/*
 * Deferred scroll that, when run, brings the item at the stored adapter position to the very top
 * of the activity's contact list.
 */
package com.talromex.cloud.contacts;

class ScrollToPositionRunnable implements Runnable {
    final int position;
    final LocalContactLetterBarListener outer;

    ScrollToPositionRunnable(LocalContactLetterBarListener localContactLetterBarListener,
                             int i) {
        this.outer = localContactLetterBarListener;
        this.position = i;
    }

    @Override
    public void run() {
        // An offset of 0 aligns the item's top edge with the list's top, whereas scrollToPosition
        // would only make the item visible.
        outer.activity.layoutManager.scrollToPositionWithOffset(position, 0);
    }
}
