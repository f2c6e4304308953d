/*
 * Posted Runnable that splits the letter column's measured height evenly across the letters. It
 * stores the result as letterHeight, which the touch handler divides by, and then redraws the
 * index.
 */
package com.talromex.cloud;

class LetterLayoutMeasurer implements Runnable {
    final CustomGroupActivity activity;

    LetterLayoutMeasurer(CustomGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.letterHeight = this.activity.letter.getMeasuredHeight() / this.activity.letters.length;
        this.activity.renderLetterIndex();
    }
}
