/*
 * Butter Knife click handler for a ContatcInfoFragement view that forwards each click, with the
 * clicked view, to the fragment's onViewClicked.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContatcInfoFragementClickD extends DebouncingOnClickListener {
    final ContatcInfoFragement_ViewBinding binding;
    final ContatcInfoFragement fragment;

    ContatcInfoFragementClickD(final ContatcInfoFragement_ViewBinding binding, final ContatcInfoFragement fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * DebouncingOnClickListener drops rapid repeat clicks before this runs.
     */
    @Override
    public void doClick(final View view) {
        this.fragment.onViewClicked(view);
    }
}
