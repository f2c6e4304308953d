package com.jaltatia.clientservices.client;

/**
 * What the engine asks of the platform: names of the device and application for its signaling.
 */
public interface PlatformServices {
    String getApplicationName();

    String getApplicationVersion();

    String getDeviceModel();

    String getOSVersion();
}
