/*
 * Relays a debounced click from a bound view on to EditMemberActivity.onViewClicked, giving it the
 * clicked view so it can tell which control fired.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditMemberClickBindingF
  extends DebouncingOnClickListener
{
  final EditMemberActivity_ViewBinding binding;
  final EditMemberActivity target;
  
  EditMemberClickBindingF(EditMemberActivity_ViewBinding binding, EditMemberActivity target)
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
