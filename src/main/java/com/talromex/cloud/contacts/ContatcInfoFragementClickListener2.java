/*
 * Debounced click listener from ContatcInfoFragement_ViewBinding: repeat taps in quick succession
 * are ignored by the ButterKnife base, and doClick hands the view to the fragment's onViewClicked.
 */
package com.talromex.cloud.contacts;

import android.view.View;

class ContatcInfoFragementClickListener2 extends butterknife.internal.DebouncingOnClickListener {
    final ContatcInfoFragement_ViewBinding binding;
    final ContatcInfoFragement fragment;

    ContatcInfoFragementClickListener2(ContatcInfoFragement_ViewBinding binding, ContatcInfoFragement fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
