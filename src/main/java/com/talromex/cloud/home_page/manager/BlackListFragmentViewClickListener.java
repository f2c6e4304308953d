/*
 * Relays a click on a bound view to BlackListFragment.onViewClicked, passing the view along. The
 * DebouncingOnClickListener base filters out rapid duplicate taps first.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BlackListFragmentViewClickListener extends DebouncingOnClickListener {
  final BlackListFragment_ViewBinding binding;

  final BlackListFragment fragment;

  BlackListFragmentViewClickListener(BlackListFragment_ViewBinding binding, BlackListFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
