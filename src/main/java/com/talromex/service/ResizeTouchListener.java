package com.talromex.service;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.talromex.util.ScreenUtils;

/**
 * Drags touchLayout vertically, keeping it fully on screen.
 */
class ResizeTouchListener implements View.OnTouchListener {
    final CallListenerService service;

    ResizeTouchListener(CallListenerService callListenerService) {
        service = callListenerService;
    }

    @Override
    public boolean onTouch(View v, MotionEvent rawEvent) {

        int eventY = (int) rawEvent.getY();//如果像得到在整个屏幕中的位置可以用getRawY
        LinearLayout.LayoutParams layoutParams;
        // index holds the layout's current height; it is reapplied on move so the height stays
        // fixed while the top margin changes.
        service.index = service.touchLayout.getHeight();
        switch (rawEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:
                service.position = eventY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Offset from the Y recorded at ACTION_DOWN, in v's own coordinates.
                int de = eventY - service.position;
                layoutParams = (LinearLayout.LayoutParams) service.touchLayout.getLayoutParams();
                // Keeps the top within 0 to screenHeight minus height: with a 1920 px screen and
                // 400 px layout, from 0 to 1520.
                if ((service.touchLayout.getTop() + de >= 0) && (service.touchLayout.getTop() + de <= (ScreenUtils.getScreenHeight(service) - service.index))) {
                    layoutParams.topMargin = (service.touchLayout.getTop() + de);
                    layoutParams.height = (service.index);
                    service.touchLayout.setLayoutParams(layoutParams);
                }
                break;
        }

        // Consuming every event, including DOWN, is what keeps MOVE events coming to this
        // listener.
        return true;
    }
}
