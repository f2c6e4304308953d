package com.jaltatia.clientservices.media.gui;

import android.view.MotionEvent;

/**
 * Something that takes touch events; surfaceHeight lets it turn view into GL coordinates.
 */
public interface Touchable {
    boolean onTouchEvent(double timestamp, MotionEvent event, int surfaceHeight);
}
