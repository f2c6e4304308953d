package com.talromex.service;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 来电悬浮窗的根布局：来电卡片（touch_layout）放在其中，ResizeTouchListener以LinearLayout的topMargin上下拖动卡片。
 */
class TouchLayout extends LinearLayout {

    final CallListenerService service;

    TouchLayout(Context context, CallListenerService callListenerService) {
        super(context);
        service = callListenerService;
        setOrientation(VERTICAL);
    }
}
