/*
 * Debounced click listener that hands the clicked view to UnitHelpActivity.onViewClicked. The
 * choice of action is left to the view id there.
 */
package com.talromex.cloud.home_page.unitmember;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnitHelpSecondClickListener extends DebouncingOnClickListener {
    final UnitHelpActivity_ViewBinding binding;
    final UnitHelpActivity activity;

    UnitHelpSecondClickListener(UnitHelpActivity_ViewBinding binding, UnitHelpActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Called only after the debouncing base class accepts the click.
     */
    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
