package com.talromex.cloud.attend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeetingAttendClickListener extends DebouncingOnClickListener {
    final MeetingAttendActivity_ViewBinding binding;
    final MeetingAttendActivity activity;

    MeetingAttendClickListener(MeetingAttendActivity_ViewBinding binding, MeetingAttendActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Runs only for clicks that DebouncingOnClickListener doesn't drop.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
