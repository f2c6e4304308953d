/*
 * Calls ContactsFragment.onViewClicked for each click on its bound view, while the debouncing base
 * class suppresses taps repeated too quickly.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactsClickListenerTwo extends DebouncingOnClickListener {

    final ContactsFragment_ViewBinding binding;

    final ContactsFragment fragment;

    ContactsClickListenerTwo(ContactsFragment_ViewBinding contactsFragment_ViewBinding,
                             ContactsFragment contactsFragment) {
        this.binding = contactsFragment_ViewBinding;
        this.fragment = contactsFragment;
    }

    @Override
    public void doClick(View view) {
        // The fragment handler receives the exact view that was tapped and branches on it.
        this.fragment.onViewClicked(view);
    }
}
