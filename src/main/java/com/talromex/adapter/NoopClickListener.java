/*
 * Click handler that ignores the click; SelectableDeptAdapter attaches it to the row icon so taps
 * there stop at the icon.
 */
package com.talromex.adapter;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final SelectableDeptAdapter adapter;

    NoopClickListener(SelectableDeptAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //do nothing
    }
}
