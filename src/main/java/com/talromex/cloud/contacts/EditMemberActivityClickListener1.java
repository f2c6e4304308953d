/*
 * Debounced click handler attached by EditMemberActivity_ViewBinding: ButterKnife's
 * DebouncingOnClickListener ignores rapid repeat taps and calls doClick, which passes the view to
 * the activity's onViewClicked.
 */
package com.talromex.cloud.contacts;

import android.view.View;

class EditMemberActivityClickListener1 extends butterknife.internal.DebouncingOnClickListener {
    final EditMemberActivity_ViewBinding binding;
    final EditMemberActivity activity;

    EditMemberActivityClickListener1(EditMemberActivity_ViewBinding binding, EditMemberActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
