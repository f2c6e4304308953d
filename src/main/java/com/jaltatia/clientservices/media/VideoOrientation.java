package com.jaltatia.clientservices.media;

/**
 * Enumeration of image orientation in degrees.
 * 
 */
public enum VideoOrientation {

    /**
     * Constants run in rising angle order, 0 through 270 degrees.
     */
    VIDEO_ORIENTATION_0, VIDEO_ORIENTATION_90, VIDEO_ORIENTATION_180, VIDEO_ORIENTATION_270

}
