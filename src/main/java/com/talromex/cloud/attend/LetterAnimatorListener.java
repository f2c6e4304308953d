/*
 * Hides the fragment's floating letter indicator, reached through the PinYinLetterListener holder,
 * once its animation ends.
 */
package com.talromex.cloud.attend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LetterAnimatorListener extends AnimatorListenerAdapter {
    final PinYinLetterListener holder;

    LetterAnimatorListener(PinYinLetterListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // The letter stays on screen for the whole animation and is removed only at the end.
        holder.fragment.tvLetter.setVisibility(View.GONE);
    }
}
