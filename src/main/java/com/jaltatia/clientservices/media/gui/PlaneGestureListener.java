package com.jaltatia.clientservices.media.gui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Receives the gestures made on a plane, and the end of a scroll.
 */
public interface PlaneGestureListener extends GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    void onScrollEnded(MotionEvent downEvent, MotionEvent endEvent);
}
