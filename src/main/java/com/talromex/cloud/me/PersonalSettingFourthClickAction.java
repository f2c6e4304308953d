/*
 * Debounced click forwarder for one bound control. It calls the fragment's onViewClicked with the
 * clicked view after the base class filters out rapid repeats.
 */
package com.talromex.cloud.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalSettingFourthClickAction extends DebouncingOnClickListener {
  final PersonalSettingFragment_ViewBinding binding;

  final PersonalSettingFragment fragment;

  PersonalSettingFourthClickAction(PersonalSettingFragment_ViewBinding binding, PersonalSettingFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
