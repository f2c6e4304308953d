/*
 * On any focus change, gained or lost, splits the list's measured height evenly among the index
 * letters and redraws the index; 1000 px over 27 letters gives 37 px by integer division.
 */
package com.talromex.cloud;

import android.view.View;

class PersonListFocusListener implements View.OnFocusChangeListener {
    final CustomManagePersonFragment fragment;

    PersonListFocusListener(CustomManagePersonFragment fragment) {
        this.fragment = fragment;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        fragment.letterHeight = fragment.lvEnterPerson.getMeasuredHeight() / fragment.letters.length;
        fragment.drawLetterIndex();
    }
}
