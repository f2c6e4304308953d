/*
 * Debounced click handler that keeps a UnitMeActivity_ViewBinding and a UnitMeActivity, passing
 * each click it accepts to onViewClicked.
 */
package com.talromex.cloud.home_page.unitmember;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnitMeFifthClickListener extends DebouncingOnClickListener {
  final UnitMeActivity_ViewBinding binding;
  final UnitMeActivity activity;

  UnitMeFifthClickListener(UnitMeActivity_ViewBinding binding, UnitMeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Only clicks that the debouncing base class lets through arrive here.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
