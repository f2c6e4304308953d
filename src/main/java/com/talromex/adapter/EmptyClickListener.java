/*
 * Click handler that does nothing; setting it makes a view clickable, so the view consumes its own
 * taps.
 */
package com.talromex.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SelectableDeptAdapter adapter;

    EmptyClickListener(SelectableDeptAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //do nothing
    }
}
