/*
 * Sends a debounced click from a bound view to EditMemberActivity.onViewClicked, handing over the
 * view so the activity can identify the control.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditMemberClickBindingD
  extends DebouncingOnClickListener
{
  final EditMemberActivity_ViewBinding binding;
  final EditMemberActivity target;
  
  EditMemberClickBindingD(EditMemberActivity_ViewBinding binding, EditMemberActivity target)
  {
    this.binding = binding;
    this.target = target;
  }
  
  @Override
  public void doClick(View view)
  {
    target.onViewClicked(view);
  }
}
