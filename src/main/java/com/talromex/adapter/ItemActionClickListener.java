/*
 * Click handler that forwards the bound row position to the adapter's clickListener through
 * onItemClick, and does nothing when no listener is set.
 */
package com.talromex.adapter;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener {
    final AttendeeAdapter adapter;

    final int position;

    ItemActionClickListener(AttendeeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(position);
        }
    }
}
