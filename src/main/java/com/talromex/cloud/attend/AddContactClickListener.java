package com.talromex.cloud.attend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddContactClickListener extends DebouncingOnClickListener {
    final AddContactActivity_ViewBinding binding;
    final AddContactActivity activity;

    AddContactClickListener(AddContactActivity_ViewBinding binding, AddContactActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * DebouncingOnClickListener calls doClick only for clicks it doesn't drop as rapid repeats.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
