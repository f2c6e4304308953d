/*
 * Debounced click forwarder for PeopleContactActivity: each accepted tap sends its view to
 * onViewClicked, where the activity decides what to do, and quick repeat taps are filtered out
 * first.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PeopleContactFirstClickListener extends DebouncingOnClickListener {
    final PeopleContactActivity_ViewBinding binding;
    final PeopleContactActivity activity;

    PeopleContactFirstClickListener(PeopleContactActivity_ViewBinding viewBinding, PeopleContactActivity peopleContactActivity) {
        this.binding = viewBinding;
        this.activity = peopleContactActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
