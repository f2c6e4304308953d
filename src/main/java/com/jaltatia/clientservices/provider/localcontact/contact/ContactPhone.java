package com.jaltatia.clientservices.provider.localcontact.contact;

/**
 * A phone number of a device contact.
 */
public class ContactPhone {
    private final String mPhoneNumber;
    private final String mLabel;
    private final ContactPhoneNumberType mType;
    private final boolean mPrimary;

    public ContactPhone(String phoneNumber, String label, ContactPhoneNumberType type, boolean primary) {
        mPhoneNumber = phoneNumber;
        mLabel = label;
        mType = type;
        mPrimary = primary;
    }
}
