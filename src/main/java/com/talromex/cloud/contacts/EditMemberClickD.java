package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding; every tap that passes the filter goes to the activity's onViewClicked.
 */
class EditMemberClickD extends DebouncingOnClickListener {
    final EditMemberActivity_ViewBinding binding;
    final EditMemberActivity activity;

    EditMemberClickD(final EditMemberActivity_ViewBinding binding, final EditMemberActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        this.activity.onViewClicked(view);
    }
}
