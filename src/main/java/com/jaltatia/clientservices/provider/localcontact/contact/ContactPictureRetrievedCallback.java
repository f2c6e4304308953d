package com.jaltatia.clientservices.provider.localcontact.contact;

/**
 * Receives the picture of a contact read from the device.
 */
public interface ContactPictureRetrievedCallback {
    void onContactPictureRetrieved(long nativeRequest, byte[] picture, long nativeStorage);
}
