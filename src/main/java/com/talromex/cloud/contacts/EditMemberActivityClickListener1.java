package com.talromex.cloud.contacts;

import android.view.View;

class EditMemberActivityClickListener1 extends butterknife.internal.b_2 {
    final EditMemberActivity_ViewBinding binding;
    final EditMemberActivity activity;

    EditMemberActivityClickListener1(EditMemberActivity_ViewBinding binding, EditMemberActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View v) {
        activity.onViewClicked(v);
    }
}
