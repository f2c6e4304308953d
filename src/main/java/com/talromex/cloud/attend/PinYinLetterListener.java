/*
 * Connects the letter sidebar to the contact list in the pinyin fragment. While a letter is
 * touched, it shows that letter in tvLetter at 0.7 alpha. On release, it fades the label out over
 * 500 ms and scrolls to the first contact with that letter, unless the presenter returns -1.
 */
package com.talromex.cloud.attend;

import android.view.View;

import com.talromex.widget.LetterBar;

class PinYinLetterListener implements LetterBar.OnLetterChangeListener {
    final AttendPinYinFragment fragment;

    PinYinLetterListener(AttendPinYinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLetterReleased(String letter) {
        fragment.tvLetter.animate().alpha(0).setDuration(500)
                .setListener(new LetterAnimatorListener(this));
        int position = fragment.presenter.findFirstCharPosition(letter, fragment.adapter.getCorphbInfos());
        if (position != -1) {
            fragment.listContact.scrollToPosition(position);
        }
    }

    @Override
    public void onLetterChanged(String letter) {
        fragment.tvLetter.setVisibility(View.VISIBLE);
        fragment.tvLetter.setAlpha(0.7f);
        fragment.tvLetter.setText(letter);
    }
}
