/*
 * Passes each click that gets through DebouncingOnClickListener's repeat filter to the activity's
 * onViewClicked, along with the clicked view.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditMemberClickListener extends DebouncingOnClickListener {
    final EditMemberActivity_ViewBinding binding;

    final EditMemberActivity activity;


    EditMemberClickListener ( EditMemberActivity_ViewBinding binding,  EditMemberActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick( View view) {
        this.activity.onViewClicked(view);
    }
}
