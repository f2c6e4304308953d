/*
 * Second debounced click handler from the fragment's binding. Like the others, it sends the
 * clicked view to the fragment's shared onViewClicked method and holds the binding that made it.
 */
package com.talromex.cloud.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalSettingClickListener2 extends DebouncingOnClickListener {
  final PersonalSettingFragment fragment;
  final PersonalSettingFragment_ViewBinding binding;

  PersonalSettingClickListener2(PersonalSettingFragment_ViewBinding personalSettingFragment_ViewBinding, PersonalSettingFragment personalSettingFragment) {
    this.binding = personalSettingFragment_ViewBinding;
    this.fragment = personalSettingFragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
