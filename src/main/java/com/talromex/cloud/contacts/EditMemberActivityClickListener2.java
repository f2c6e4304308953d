/*
 * Forwards debounced clicks from EditMemberActivity_ViewBinding to the activity's onViewClicked;
 * the ButterKnife base class filters quick repeat taps before doClick is reached.
 */
package com.talromex.cloud.contacts;

import android.view.View;

class EditMemberActivityClickListener2 extends butterknife.internal.DebouncingOnClickListener {
    final EditMemberActivity_ViewBinding binding;
    final EditMemberActivity activity;

    EditMemberActivityClickListener2(EditMemberActivity_ViewBinding binding, EditMemberActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
