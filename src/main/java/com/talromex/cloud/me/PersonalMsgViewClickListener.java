/*
 * Debounced Butter Knife click handler that passes the clicked view unchanged to
 * PersonalMsgActivity.onViewClicked. Repeat taps inside the debounce window are dropped.
 */
package com.talromex.cloud.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalMsgViewClickListener extends DebouncingOnClickListener {
  final PersonalMsgActivity_ViewBinding binding;

  final PersonalMsgActivity activity;

  PersonalMsgViewClickListener(PersonalMsgActivity_ViewBinding binding, PersonalMsgActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
