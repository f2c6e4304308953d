package com.talromex.cloud.attend;

import android.os.Handler;
import android.view.View;

import com.talromex.widget.LetterBar;

class LetterBarListener implements LetterBar.OnLetterChangeListener {
    final LocalContactFragment contactFragment;

    LetterBarListener(LocalContactFragment contactFragment) {
        this.contactFragment = contactFragment;
    }

    @Override
    public void onLetterReleased(String letter) {
        // The 500 ms fade ends in LetterHideListener, which sets the overlay to GONE.
        contactFragment.tvLetter.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(new LetterHideListener(this));


        int scrollTo = contactFragment.presenter.findLetterPosition(letter, contactFragment.localAdapter.getContacts());
        // The list jumps to the top first. 300 ms later ScrollToPositionRunnable places the found
        // position at the top edge.
        contactFragment.listLocalContact.scrollToPosition(0);
        new Handler().postDelayed(new ScrollToPositionRunnable(this, scrollTo), 300);
    }

    @Override
    public void onLetterChanged(String s) {
        contactFragment.tvLetter.setVisibility(View.VISIBLE);
        // Alpha is reset to 0.7 on each change, undoing a fade to 0 left by an earlier release.
        contactFragment.tvLetter.setAlpha(0.7f);
        contactFragment.tvLetter.setText(s);
    }
}
