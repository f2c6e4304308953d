/*
 * Forwards a tap on a call row's recording icon to the adapter's ItemClickListener, with the
 * tapped view and the position from bind time; without a listener the tap is ignored.
 */
package com.talromex.adapter;

import android.view.View;

class RecordClickListener implements View.OnClickListener{
    final CallRecordAdapter2 adapter;
    final int position;

    RecordClickListener(CallRecordAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
