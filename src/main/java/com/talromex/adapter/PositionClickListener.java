/*
 * On click, passes the row position captured at bind time to the StringListAdapter's listener,
 * which is read at click time and skipped when null.
 */
package com.talromex.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {

    final StringListAdapter adapter;
    final int position;

    PositionClickListener(StringListAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener!=null){
            adapter.listener.onItemClick(position);
        }
    }
}
