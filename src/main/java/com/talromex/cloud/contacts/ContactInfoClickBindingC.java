/*
 * Passes a debounced click on a bound view on to ContatcInfoFragement.onViewClicked, which gets
 * the view itself and chooses the matching action from it.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactInfoClickBindingC
  extends DebouncingOnClickListener
{
  final ContatcInfoFragement_ViewBinding binding;
  final ContatcInfoFragement target;
  
  ContactInfoClickBindingC(ContatcInfoFragement_ViewBinding binding, ContatcInfoFragement target)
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
