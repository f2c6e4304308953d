/*
 * ButterKnife click listener that forwards clicks to WebActivity.onViewClicked;
 * DebouncingOnClickListener drops rapid repeat clicks before doClick is reached.
 */
package com.talromex.cloud;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WebActivityClickListener extends DebouncingOnClickListener {
    final WebActivity activity;
    final WebActivity_ViewBinding binding;

    WebActivityClickListener(WebActivity_ViewBinding binding, WebActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
