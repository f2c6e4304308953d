/*
 * Passes a click to CallRecordAdapter's listener as onItemClick, with the clicked view and the
 * stored position. Without a listener the click is ignored.
 */
package com.talromex.adapter;

import android.view.View;

class ViewPositionClickForwarder implements View.OnClickListener {
    final CallRecordAdapter adapter;
    final int position;
    ViewPositionClickForwarder(CallRecordAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v){
        if(adapter.listener != null){
            adapter.listener.onItemClick(v,position);
        }
    }
}
