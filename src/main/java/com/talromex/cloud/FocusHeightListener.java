/*
 * On each focus change, sets the fragment's selectedCount to the list's measured height divided by
 * its index-letter count; e.g. 780 / 26 gives 30.
 */
package com.talromex.cloud;

import android.view.View;

class FocusHeightListener implements View.OnFocusChangeListener {
    final ContactListFragment owner;

    FocusHeightListener(ContactListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.selectedCount = owner.listView.getMeasuredHeight() / owner.indexLetters.length;
    }
}
