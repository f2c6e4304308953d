package com.talromex.service;

import android.view.View;

import com.talromex.jaltatia.JaltatiaClient;
import com.talromex.cloud.home_page.manager.MainActivity;

/**
 * Removes the call overlay and hangs up the call held by IPcallService.
 */
class HangUpClickListener implements View.OnClickListener {
    final IPcallService service;

    HangUpClickListener(IPcallService iPcallService) {
        service = iPcallService;
    }

    @Override
    public void onClick(View v) {
        // viewAdded guards removeView, which throws for a view not attached to the window manager.
        if (service.viewAdded) {
            service.windowManager.removeView(service.floatingView);
            service.viewAdded = false;
        }
        JaltatiaClient.handUp(MainActivity.activeInstance, service.callId);
    }
}
