/*
 * Forwards each debounced click to ContatcInfoFragement.onViewClicked with the clicked view, so
 * the fragment chooses the action. DebouncingOnClickListener filters rapid repeat taps before
 * doClick runs.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactInfoBackClickListener extends DebouncingOnClickListener {
  final ContatcInfoFragement_ViewBinding binding;

  final ContatcInfoFragement fragment;

  ContactInfoBackClickListener(ContatcInfoFragement_ViewBinding binding, ContatcInfoFragement fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
