/*
 * Routes clicks from a ContatcInfoFragement view into the fragment's shared onViewClicked method,
 * relying on the debouncing base class to swallow taps that repeat too fast.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactInfoClickListenerThree extends DebouncingOnClickListener {

    final ContatcInfoFragement_ViewBinding binding;

    final ContatcInfoFragement fragment;

    ContactInfoClickListenerThree(ContatcInfoFragement_ViewBinding contatcInfoFragement_ViewBinding,
                                  ContatcInfoFragement contatcInfoFragement) {
        this.binding = contatcInfoFragement_ViewBinding;
        this.fragment = contatcInfoFragement;
    }

    @Override
    public void doClick(View view) {
        // doClick runs only for clicks that pass the base class's debounce check, so the fragment
        // is never entered twice for one burst.
        this.fragment.onViewClicked(view);
    }
}
