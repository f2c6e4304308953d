package com.talromex.cloud;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FullImageClickListener extends DebouncingOnClickListener {
    final FullImageActivity_ViewBinding binding;

    final FullImageActivity target;

    FullImageClickListener(FullImageActivity_ViewBinding binding, FullImageActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick();
    }
}
