/*
 * Finishes the letter hint fade started by ExtSettingBindPhoneLetterListener. When the animation
 * ends, it sets tvLetter to GONE, reaching the activity through that listener.
 */
package com.talromex.cloud.home_page.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LetterHintFadeListener extends AnimatorListenerAdapter {
  final ExtSettingBindPhoneLetterListener letterListener;

  LetterHintFadeListener(ExtSettingBindPhoneLetterListener letterListener) {
    this.letterListener = letterListener;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    letterListener.activity.tvLetter.setVisibility(View.GONE);
  }
}
