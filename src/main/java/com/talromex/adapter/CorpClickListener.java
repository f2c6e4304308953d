/*
 * Forwards a tap to the adapter's CorpSelectListener with the row position captured at bind time,
 * and does nothing if no listener is registered.
 */
package com.talromex.adapter;

import android.view.View;

class CorpClickListener implements View.OnClickListener {
    final CorpAdapter adapter;
    final int position;

    CorpClickListener(CorpAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one registered after binding still receives taps.
        if(adapter.itemClickListener != null) {
            adapter.itemClickListener.onSelect(position);
        }
    }
}
