/*
 * Debounced click listener that forwards the clicked view to the fragment's onViewClicked, which
 * picks the action from the view. The base class drops rapid repeat taps.
 */
package com.talromex.cloud.attend;

import android.view.View;

/**
 * 指定与会人监听器
 */
class CustomGroupSecondClickListener extends butterknife.internal.DebouncingOnClickListener {

    private final CustomGroupFragment_ViewBinding binding;
    private final CustomGroupFragment fragment;

    CustomGroupSecondClickListener(final CustomGroupFragment_ViewBinding binding, final CustomGroupFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
