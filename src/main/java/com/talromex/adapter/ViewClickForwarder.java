/*
 * Passes a plain click to CallRecordAdapter's listener as onItemLongClick, with the clicked view
 * and the stored position. Without a listener the click is ignored.
 */
package com.talromex.adapter;

import android.view.View;

class ViewClickForwarder implements View.OnClickListener {
    final CallRecordAdapter adapter;
    final int position;

    ViewClickForwarder(CallRecordAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v){
        if(adapter.listener != null){
            adapter.listener.onItemLongClick(v,position);
        }
    }
}
