package com.jaltatia.clientservices.media;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera of the device.
 */
public class CameraDevice {
    public static final CameraDevice frontCamera = new CameraDevice(Camera.CameraInfo.CAMERA_FACING_FRONT);
    public static final CameraDevice backCamera = new CameraDevice(Camera.CameraInfo.CAMERA_FACING_BACK);
    private static final List<CameraDevice> sAvailableCameras = new ArrayList<CameraDevice>();

    private final int mFacing;

    private CameraDevice(int facing) {
        mFacing = facing;
    }

    /** Finds which of the front and back cameras the device has. */
    public static synchronized void initDefaultCameras() {
        sAvailableCameras.clear();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            Camera.getCameraInfo(i, info);
            CameraDevice camera = (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) ? frontCamera : backCamera;
            if (!sAvailableCameras.contains(camera)) {
                sAvailableCameras.add(camera);
            }
        }
    }

    public static synchronized CameraDevice[] getAvailableCameras() {
        return sAvailableCameras.toArray(new CameraDevice[0]);
    }
}
