/*
 * Click bridge that sends taps on a bound view to EditMemberActivity.onViewClicked, relying on the
 * debouncing base class to drop fast duplicate clicks.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditMemberClickListenerThree extends DebouncingOnClickListener {

    final EditMemberActivity_ViewBinding binding;

    final EditMemberActivity activity;

    EditMemberClickListenerThree(EditMemberActivity_ViewBinding editMemberActivity_ViewBinding,
                                 EditMemberActivity editMemberActivity) {
        this.binding = editMemberActivity_ViewBinding;
        this.activity = editMemberActivity;
    }

    @Override
    public void doClick(View view) {
        // Only the activity reference is used here; the view is passed through unchanged so the
        // handler can tell its sources apart.
        this.activity.onViewClicked(view);
    }
}
