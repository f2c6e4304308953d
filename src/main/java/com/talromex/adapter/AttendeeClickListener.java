/*
 * Click handler for an attendee row's talk control. It first tells the adapter's
 * onlineImageButtonListener through onTalkClick with the bound position, if a listener is set. It
 * then always asks the adapter to change the attendee's talk status using the holder's mic button.
 */
package com.talromex.adapter;

import android.view.View;

import com.talromex.entity.Attendee;

class AttendeeClickListener implements View.OnClickListener {
    final AttendeeAdapter adapter;

    final int position;

    final Attendee attendee;

    final AttendeeAdapter.AttendeeViewHolder holder;

    AttendeeClickListener(AttendeeAdapter adapter, int position, Attendee attendee,
        AttendeeAdapter.AttendeeViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.attendee = attendee;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onlineImageButtonListener != null) {
            adapter.onlineImageButtonListener.onTalkClick(position);
        }
        adapter.changeTalkStatus(attendee, holder.micButton);
    }
}
