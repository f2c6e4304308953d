/*
 * Butter Knife debounced click handler that forwards a bound view's click to the activity's
 * no-argument onViewClicked. The base class drops rapid repeat clicks before doClick runs.
 */
package com.talromex.cloud.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactUpdateViewClickListener extends DebouncingOnClickListener {
  final ContactUpdateActivity_ViewBinding binding;

  final ContactUpdateActivity activity;

  ContactUpdateViewClickListener(ContactUpdateActivity_ViewBinding binding, ContactUpdateActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked();
  }
}
