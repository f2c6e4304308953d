package com.jaltatia.clientservices.provider.certificate.internal;

/**
 * Kinds of subject alternative names; the ordinal is the GeneralName tag of RFC 5280.
 */
public enum SubjectAlternateNameId {
    OTHER_NAME,
    RFC822_NAME,
    DNS_NAME,
    X400_ADDRESS,
    DIRECTORY_NAME,
    EDI_PARTY_NAME,
    URI,
    IP_ADDRESS,
    REGISTERED_ID
}
