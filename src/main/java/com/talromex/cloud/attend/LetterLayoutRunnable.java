/*
 * Splits the measured height of the letter bar evenly among the letters, then has the fragment
 * build them.
 */
package com.talromex.cloud.attend;

class LetterLayoutRunnable implements Runnable {
    final AttendCustomFragment customFragment;
    LetterLayoutRunnable(AttendCustomFragment fragment) {
        this.customFragment = fragment;
    }

    @Override
    public void run() {
        // Integer division: 1000 px over 26 letters gives 38 and drops the remainder. This must
        // run after layout, since the measured height is 0 before it. An empty letters array
        // throws ArithmeticException.
        customFragment.letterHeight = customFragment.letter.getMeasuredHeight() / customFragment.letters.length;
        customFragment.initLetters();
    }
}
