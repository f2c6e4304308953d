/*
 * Debounced click forwarder for AddPeopleActivity: each accepted tap passes its view to
 * onViewClicked, where the activity chooses what to do, and rapid repeats are filtered by
 * DebouncingOnClickListener.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddPeopleViewClickListener extends DebouncingOnClickListener {
    final AddPeopleActivity_ViewBinding binding;
    final AddPeopleActivity activity;

    AddPeopleViewClickListener(AddPeopleActivity_ViewBinding viewBinding, AddPeopleActivity addPeopleActivity) {
        this.binding = viewBinding;
        this.activity = addPeopleActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
