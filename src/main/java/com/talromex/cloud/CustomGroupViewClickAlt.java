/*
 * A second debounced ButterKnife click binding for CustomGroupActivity. Like the first, it
 * forwards the clicked view to onViewClicked, so both bound views share one handler.
 */
package com.talromex.cloud;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomGroupViewClickAlt extends DebouncingOnClickListener {
    final CustomGroupActivity target;
    final CustomGroupActivity_ViewBinding binding;

    CustomGroupViewClickAlt(CustomGroupActivity_ViewBinding customGroupActivity_ViewBinding, CustomGroupActivity activity) {
        this.binding = customGroupActivity_ViewBinding;
        this.target = activity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
