/*
 * Forwards a debounced click to BlackListActivity.onViewClicked with the clicked view, so the
 * activity can tell which control fired. ButterKnife's DebouncingOnClickListener drops rapid
 * repeat clicks before doClick runs.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BlackListActivityFourthViewClickListener extends DebouncingOnClickListener {
  final BlackListActivity_ViewBinding binding;

  final BlackListActivity activity;

  BlackListActivityFourthViewClickListener(BlackListActivity_ViewBinding binding, BlackListActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
