package com.jaltatia.clientservices.provider.localcontact.contact;

/**
 * Kind of a phone number of a contact.
 */
public enum ContactPhoneNumberType {
    HOME,
    MOBILE,
    WORK,
    FAX,
    PAGER,
    OTHER
}
