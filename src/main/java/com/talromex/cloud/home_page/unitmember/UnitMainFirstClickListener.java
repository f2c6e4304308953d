/*
 * Debounced click handler built with a UnitMainActivity_ViewBinding and its activity; each click
 * it accepts is passed to the activity's onViewClicked.
 */
package com.talromex.cloud.home_page.unitmember;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnitMainFirstClickListener extends DebouncingOnClickListener {
  final UnitMainActivity_ViewBinding binding;
  final UnitMainActivity activity;

  UnitMainFirstClickListener(UnitMainActivity_ViewBinding binding, UnitMainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The clicked view is passed through unchanged, leaving the activity to decide what it means.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
