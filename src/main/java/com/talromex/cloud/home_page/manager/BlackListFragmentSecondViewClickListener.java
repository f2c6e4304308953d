/*
 * Forwards a debounced click to BlackListFragment.onViewClicked with the tapped view, so the
 * fragment's handler can branch on it. The binding it was built with is kept in a field.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BlackListFragmentSecondViewClickListener extends DebouncingOnClickListener {
  final BlackListFragment_ViewBinding binding;

  final BlackListFragment fragment;

  BlackListFragmentSecondViewClickListener(BlackListFragment_ViewBinding binding, BlackListFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
