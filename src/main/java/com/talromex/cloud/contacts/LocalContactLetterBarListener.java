/*
 * Letter-bar listener for LocalContactActivity. Pressing a letter shows the letter overlay at 0.7
 * alpha with that letter. Releasing fades the overlay out over 500 ms and looks up the letter's
 * position in the adapter's contacts. It then jumps the list to the top and, 300 ms later, scrolls
 * to that position through ScrollToPositionRunnable.
 */
package com.talromex.cloud.contacts;

import android.os.Handler;
import android.view.View;

import com.talromex.widget.LetterBar;

class LocalContactLetterBarListener implements LetterBar.OnLetterChangeListener {
  final LocalContactActivity activity;

  LocalContactLetterBarListener(LocalContactActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLetterReleased(String letter) {
    activity.tvLetter.animate().alpha(0).setDuration(500)
      .setListener(new HideLetterAnimatorListener(this));
    int index = activity.findLetterPosition(letter, activity.adapter.getContacts());
    // Position 0 is skipped: the list is already at the top there, so no delayed scroll is
    // scheduled.
    if (index != 0) {
      activity.listLocalContact.scrollToPosition(0);
      new Handler().postDelayed(new ScrollToPositionRunnable(this, index), 300);
    }
  }

  @Override
  public void onLetterChanged(String letter) {
    activity.tvLetter.setVisibility(View.VISIBLE);
    activity.tvLetter.setAlpha(0.7f);
    activity.tvLetter.setText(letter);
  }
}
