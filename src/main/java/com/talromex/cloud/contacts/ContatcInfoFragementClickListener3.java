package com.talromex.cloud.contacts;

import android.view.View;

class ContatcInfoFragementClickListener3 extends butterknife.internal.b_2 {
    final ContatcInfoFragement_ViewBinding binding;
    final ContatcInfoFragement fragment;

    ContatcInfoFragementClickListener3(ContatcInfoFragement_ViewBinding binding, ContatcInfoFragement fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void a(View view) {
        fragment.onViewClicked(view);
    }
}
