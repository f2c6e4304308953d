package com.talromex.cloud.attend;

/**
 * Pins targetPosition to the top of the list with offset 0, after the letter bar's 300 ms delay.
 */
class ScrollToPositionRunnable implements Runnable {
    final LetterBarListener letterListener;
    final int targetPosition;

    ScrollToPositionRunnable(LetterBarListener letterListener, int targetPosition) {
        this.letterListener = letterListener;
        this.targetPosition = targetPosition;
    }

    @Override
    public void run() {
        letterListener.contactFragment.layoutManager.scrollToPositionWithOffset(targetPosition, 0);
    }
}
