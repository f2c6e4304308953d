/*
 * Hands the clicked view to WebRTCVideoActivity.onViewClicked once ButterKnife's
 * DebouncingOnClickListener has accepted the click; quick repeat taps are swallowed before doClick
 * runs, so the activity sees one.
 */
package com.talromex.cloud.webrtc;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewClickListenerThree extends DebouncingOnClickListener {
    final WebRTCVideoActivity_ViewBinding binding;
    final WebRTCVideoActivity activity;

    ViewClickListenerThree(WebRTCVideoActivity_ViewBinding binding, WebRTCVideoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p_view) {
        activity.onViewClicked(p_view);
    }
}
