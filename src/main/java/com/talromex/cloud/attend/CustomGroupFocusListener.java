/*
 * Whenever the contact list's focus changes, recalculates the fragment's letter-cell height from
 * that list's measured height, then rebuilds the letter bar with that height.
 */
package com.talromex.cloud.attend;

import android.view.View;

class CustomGroupFocusListener implements View.OnFocusChangeListener {
    final CustomGroupFragment fragment;

    CustomGroupFocusListener(CustomGroupFragment customGroupFragment) {
        fragment = customGroupFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        fragment.letterHeight = fragment.lists.getMeasuredHeight() / fragment.letters.length;
        fragment.buildLetterBar();
    }
}
