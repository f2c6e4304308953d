package com.jaltatia.clientservices.provider.localcontact.contact;

import java.util.List;

/**
 * Receives the contacts read from the device.
 */
public interface ContactsRetrievedCallback {
    void onContactsRetrieved(List<ContactItem> contacts);
}
