package com.jaltatia.clientservices.contact;

/**
 * Contacts of a user.
 */
public interface ContactService {
}
