/*
 * Debounced click forwarder for LocalContactsFragment: each accepted tap hands its view to
 * onViewClicked, where the fragment picks the action, while repeat taps in quick succession are
 * dropped.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocalContactsFirstClickListener extends DebouncingOnClickListener {
    final LocalContactsFragment_ViewBinding binding;
    final LocalContactsFragment fragment;

    LocalContactsFirstClickListener(LocalContactsFragment_ViewBinding viewBinding, LocalContactsFragment localContactsFragment) {
        this.binding = viewBinding;
        this.fragment = localContactsFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
