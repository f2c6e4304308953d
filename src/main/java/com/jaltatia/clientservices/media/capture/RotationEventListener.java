package com.jaltatia.clientservices.media.capture;

/**
 * Receives the rotation of the display.
 */
public interface RotationEventListener {
    void onRotationChanged(int rotation);
}
