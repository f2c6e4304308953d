package com.jaltatia.clientservices.contact;

/**
 * A contact of a user.
 */
public interface Contact {
}
