/*
 * Debounced click action that sends each accepted click to ContactsFragment.onViewClicked. The
 * clicked view is not passed on, so that method cannot tell which view was tapped.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactsViewClickAction extends DebouncingOnClickListener {
  final ContactsFragment_ViewBinding binding;
  final ContactsFragment fragment;

  ContactsViewClickAction(ContactsFragment_ViewBinding binding, ContactsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked();
  }
}
