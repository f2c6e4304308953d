/*
 * Hides the activity's letter indicator once the animation it listens to has finished, reaching
 * the activity through the enclosing letter-bar listener.
 */
package com.talromex.cloud.contacts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideLetterAnimatorListener extends AnimatorListenerAdapter {
    final LocalContactLetterBarListener outer;

    HideLetterAnimatorListener(LocalContactLetterBarListener localContactLetterBarListener) {
        this.outer = localContactLetterBarListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // GONE also removes the indicator from layout, not just from view, and is applied only
        // after the animation has ended.
        outer.activity.tvLetter.setVisibility(View.GONE);
    }
}
