/*
 * Forwards clicks on views bound for AttendCustomFragment to its onViewClicked handler.
 * ButterKnife's DebouncingOnClickListener drops clicks that follow one another too quickly and
 * calls doClick only for a click it accepts.
 */
package com.talromex.cloud.attend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AttendCustomFragmentClickListener extends DebouncingOnClickListener
{
  final AttendCustomFragment_ViewBinding binding;
  final AttendCustomFragment fragment;

  AttendCustomFragmentClickListener(AttendCustomFragment_ViewBinding paramAttendCustomFragment_ViewBinding, AttendCustomFragment paramAttendCustomFragment)
  {
    this.binding = paramAttendCustomFragment_ViewBinding;
    this.fragment = paramAttendCustomFragment;
  }

  @Override
  public void doClick(View paramView)
  {
    this.fragment.onViewClicked(paramView);
  }
}
