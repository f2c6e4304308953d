package com.jaltatia.clientservices.media.capture;

import android.hardware.Camera;

/**
 * A camera to capture video from, by the way it faces.
 */
public enum VideoCamera {
    Front(Camera.CameraInfo.CAMERA_FACING_FRONT),
    Back(Camera.CameraInfo.CAMERA_FACING_BACK);

    public final int facing;

    VideoCamera(int facing) {
        this.facing = facing;
    }
}
