/*
 * Debounced click listener that forwards the clicked view to the fragment's onViewClicked, which
 * picks the action from the view. The base class drops rapid repeat taps.
 */
package com.talromex.cloud.attend;

import android.view.View;

/**
 * 所有部门界面监听器
 */
class DepartmentClickListener extends butterknife.internal.DebouncingOnClickListener {

    private final DepartmentFragment_ViewBinding binding;
    private final DepartmentFragment fragment;

    DepartmentClickListener(final DepartmentFragment_ViewBinding binding, final DepartmentFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
