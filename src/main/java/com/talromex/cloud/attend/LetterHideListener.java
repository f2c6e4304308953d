package com.talromex.cloud.attend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LetterHideListener extends AnimatorListenerAdapter {
    final LetterBarListener hostListener;

    LetterHideListener(LetterBarListener hostListener) {
        this.hostListener = hostListener;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // GONE, not just alpha 0, so the overlay stops taking layout space.
        // LetterBarListener.onLetterChanged makes it visible again.
        hostListener.contactFragment.tvLetter.setVisibility(View.GONE);
    }
}
