/*
 * Forwards a click on a meeting-history row's action button to the adapter's
 * RecreateMeetingListener with that row's position. It does nothing while no listener is set.
 */
package com.talromex.adapter;

import android.view.View;

class PositionClickForwarder implements View.OnClickListener {
    final int position;
    final MeetingHistoryAdapter adapter;


    PositionClickForwarder(MeetingHistoryAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.recreateListener != null) {
            adapter.recreateListener.onRecreateMeeting(position);
        }
    }
}
