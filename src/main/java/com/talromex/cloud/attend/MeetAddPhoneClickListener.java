package com.talromex.cloud.attend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeetAddPhoneClickListener extends DebouncingOnClickListener {
    final MeetAddPhoneActivity_ViewBinding binding;
    final MeetAddPhoneActivity activity;

    MeetAddPhoneClickListener(MeetAddPhoneActivity_ViewBinding binding, MeetAddPhoneActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Runs only when DebouncingOnClickListener lets the click through.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
