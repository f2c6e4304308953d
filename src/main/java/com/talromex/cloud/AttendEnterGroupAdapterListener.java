/*
 * Holds the AttendEnterGroupActivity it is created with, for use as a MemberCheckAdapter
 * check-click listener.
 */
package com.talromex.cloud;

import com.talromex.adapter.MemberCheckAdapter;

class AttendEnterGroupAdapterListener implements MemberCheckAdapter.OnCheckClickListener {
    final AttendEnterGroupActivity activity;
    AttendEnterGroupAdapterListener(final AttendEnterGroupActivity activity) {
        this.activity = activity;
    }
}
