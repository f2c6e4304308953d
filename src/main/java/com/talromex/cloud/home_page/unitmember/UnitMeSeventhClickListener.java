/*
 * Debounced click handler keeping a UnitMeActivity_ViewBinding and its activity; each click it
 * accepts is passed on to UnitMeActivity.onViewClicked.
 */
package com.talromex.cloud.home_page.unitmember;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnitMeSeventhClickListener extends DebouncingOnClickListener {
  final UnitMeActivity_ViewBinding binding;
  final UnitMeActivity activity;

  UnitMeSeventhClickListener(UnitMeActivity_ViewBinding binding, UnitMeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The clicked view is handed over as is, and any branching is left to the activity.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
