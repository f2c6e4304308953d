/*
 * Forwards clicks on views bound for AttendCustomFragment to that fragment's onViewClicked.
 * Because it extends ButterKnife's DebouncingOnClickListener, doClick runs only for clicks that
 * are not rejected as rapid repeats.
 */
package com.talromex.cloud.attend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AttendCustomFragmentTapListener extends DebouncingOnClickListener
{
  final AttendCustomFragment_ViewBinding binding;
  final AttendCustomFragment fragment;

  AttendCustomFragmentTapListener(AttendCustomFragment_ViewBinding paramAttendCustomFragment_ViewBinding, AttendCustomFragment paramAttendCustomFragment)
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
