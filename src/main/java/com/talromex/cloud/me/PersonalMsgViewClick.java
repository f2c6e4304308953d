/*
 * Debounced ButterKnife click listener that forwards each click on a bound view to
 * PersonalMsgActivity.onViewClicked(View) with the clicked view.
 */
package com.talromex.cloud.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalMsgViewClick extends DebouncingOnClickListener {
    final PersonalMsgActivity_ViewBinding binding;

    final PersonalMsgActivity target;

    PersonalMsgViewClick(PersonalMsgActivity_ViewBinding binding, PersonalMsgActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked(view);
    }
}
