/*
 * Second debounced click forwarder for AddDepartActivity: the tapped view goes straight to
 * onViewClicked, which picks the action, while DebouncingOnClickListener ignores quick repeated
 * taps before doClick.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddDepartSecondClickListener extends DebouncingOnClickListener {
    final AddDepartActivity_ViewBinding binding;
    final AddDepartActivity activity;

    AddDepartSecondClickListener(AddDepartActivity_ViewBinding viewBinding, AddDepartActivity addDepartActivity) {
        this.binding = viewBinding;
        this.activity = addDepartActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
