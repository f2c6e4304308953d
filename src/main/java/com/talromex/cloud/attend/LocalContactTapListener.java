package com.talromex.cloud.attend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocalContactTapListener extends DebouncingOnClickListener {
    final LocalContactFragment_ViewBinding binding;
    final LocalContactFragment fragment;

    LocalContactTapListener(LocalContactFragment_ViewBinding binding, LocalContactFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Called for clicks that pass the debounce check.
     */
    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
