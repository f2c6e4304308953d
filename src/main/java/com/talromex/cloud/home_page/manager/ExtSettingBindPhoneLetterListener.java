/*
 * Drives the index letter bar on ExtSettingBindPhoneActivity. While a letter is touched, tvLetter
 * shows it at 0.7 alpha. On release, the hint fades out over 500 ms, and the user list scrolls to
 * the first matching unbound user.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;

import com.talromex.widget.LetterBar;

class ExtSettingBindPhoneLetterListener implements LetterBar.OnLetterChangeListener {
  final ExtSettingBindPhoneActivity activity;

  ExtSettingBindPhoneLetterListener(ExtSettingBindPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLetterChanged(String letter) {
    activity.tvLetter.setVisibility(View.VISIBLE);
    activity.tvLetter.setAlpha(0.7f);
    activity.tvLetter.setText(letter);
  }

  @Override
  public void onLetterReleased(String letter) {
    // LetterHintFadeListener sets tvLetter to GONE once the fade ends, so the hint stops taking up
    // layout space.
    activity.tvLetter.animate()
        .alpha(0)
        .setDuration(500)
        .setListener(new LetterHintFadeListener(ExtSettingBindPhoneLetterListener.this));
    int p = activity.findUserIndex(letter, activity.unboundUsers);
    // findUserIndex's -1 result means no user has that letter, and then the list is not scrolled.
    if (p != -1) {
      activity.lvExtUser.smoothScrollToPosition(p);
    }
  }
}
