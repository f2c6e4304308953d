/*
 * Hides the letter hint view once its fade-out ends, reaching the activity through the letter
 * listener that started the fade. GONE also removes the view from layout.
 */
package com.talromex.cloud;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideLetterHintListener extends AnimatorListenerAdapter {
	final EnterpriseLetterListener parent;

	HideLetterHintListener(EnterpriseLetterListener parent) {
		this.parent = parent;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		parent.activity.hintView.setVisibility(View.GONE);
	}

}
