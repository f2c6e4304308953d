/*
 * Debounced click handler that HomePageFragment_ViewBinding attaches to the title_right_btn view;
 * each click it accepts is passed to the fragment.
 */
package com.talromex.cloud.home_page.normalmember;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomePageFirstClickListener extends DebouncingOnClickListener {
  final HomePageFragment_ViewBinding binding;
  final HomePageFragment fragment;

  HomePageFirstClickListener(HomePageFragment_ViewBinding binding, HomePageFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * DebouncingOnClickListener calls this only for clicks it does not drop.
   */
  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
