/*
 * Forwards a tap on a phone row to the adapter's item click listener with the position captured at
 * bind time, and does nothing while no listener is set.
 */
package com.talromex.adapter;

import android.view.View;

class PhoneItemClickListener implements View.OnClickListener {

    final PhoneListRecyclerAdapter adapter;
    final int position;

    PhoneItemClickListener(PhoneListRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
