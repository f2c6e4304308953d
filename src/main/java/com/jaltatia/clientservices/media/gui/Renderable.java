package com.jaltatia.clientservices.media.gui;

/**
 * Something drawn on each frame of a GL surface.
 */
public interface Renderable {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onDrawFrame(double timestamp);
}
