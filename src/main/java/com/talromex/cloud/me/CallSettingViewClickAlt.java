/*
 * Sends debounced clicks from a bound view to CallSettingActivity.onViewClicked(View), which
 * receives the clicked view to choose its action.
 */
package com.talromex.cloud.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallSettingViewClickAlt extends DebouncingOnClickListener {
    final CallSettingActivity_ViewBinding binding;

    final CallSettingActivity target;

    CallSettingViewClickAlt(CallSettingActivity_ViewBinding binding, CallSettingActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked(view);
    }
}
