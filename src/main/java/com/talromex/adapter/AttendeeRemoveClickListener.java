/*
 * Click handler that hands its bound attendee to the adapter's requestAttendeeAction. The attendee
 * is fixed when the listener is created, not looked up at click time.
 */
package com.talromex.adapter;

import android.view.View;

import com.talromex.entity.Attendee;

class AttendeeRemoveClickListener implements View.OnClickListener {
    final AttendeeAdapter adapter;

    final Attendee attendee;

    AttendeeRemoveClickListener(AttendeeAdapter adapter, Attendee attendee) {
        this.adapter = adapter;
        this.attendee = attendee;
    }

    @Override
    public void onClick(View v) {
        adapter.requestAttendeeAction(attendee);
    }
}
