/*
 * A debounced ButterKnife click handler that forwards the clicked view to
 * DistributeRangeActivity.onViewClicked. The base class swallows rapid repeat clicks before
 * doClick is reached.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DistributeRangeFourthClick extends DebouncingOnClickListener {

    final DistributeRangeActivity_ViewBinding binding;
    final DistributeRangeActivity activity;

    DistributeRangeFourthClick(DistributeRangeActivity_ViewBinding binding, DistributeRangeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked(p0);
    }
}
