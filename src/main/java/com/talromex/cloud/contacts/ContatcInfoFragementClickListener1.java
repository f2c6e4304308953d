/*
 * Debounced click handler attached by ContatcInfoFragement_ViewBinding: ButterKnife's
 * DebouncingOnClickListener drops rapid repeat taps and calls doClick, which passes the view to
 * the fragment's onViewClicked.
 */
package com.talromex.cloud.contacts;

import android.view.View;

class ContatcInfoFragementClickListener1 extends butterknife.internal.DebouncingOnClickListener {
    final ContatcInfoFragement_ViewBinding binding;
    final ContatcInfoFragement fragment;

    ContatcInfoFragementClickListener1(ContatcInfoFragement_ViewBinding binding, ContatcInfoFragement fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
