package com.talromex.service;

import android.view.View;

class SpeakerToggleListener implements View.OnClickListener {
    final CallListenerService service;

    SpeakerToggleListener(CallListenerService callListenerService) {
        service = callListenerService;
    }

    @Override
    public void onClick(View v) {
        // Only hides the view; no audio state is changed here.
        service.hideView();
    }
}
