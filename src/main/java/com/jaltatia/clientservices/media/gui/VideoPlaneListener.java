package com.jaltatia.clientservices.media.gui;

import android.graphics.Point;

/**
 * Receives the gestures made on the remote video, in points normalised to 0..100.
 */
public interface VideoPlaneListener {
    void onVideoPlaneSize(int width, int height);

    void onVideoPlaneSingleTap();

    void onVideoPlaneDoubleTap(Point point);

    void onVideoPlaneLongPress();

    void onVideoPlaneDragAndDrop(Point from, Point to);
}
