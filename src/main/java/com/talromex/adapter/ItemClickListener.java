/*
 * Click handler for an attendee's hand-up control that reports the bound position through
 * onHandUpClick on the adapter's onlineImageButtonListener, if one is set.
 */
package com.talromex.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final AttendeeAdapter adapter;

    final int position;

    ItemClickListener(AttendeeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onlineImageButtonListener != null) {
            adapter.onlineImageButtonListener.onHandUpClick(position);
        }
    }
}
