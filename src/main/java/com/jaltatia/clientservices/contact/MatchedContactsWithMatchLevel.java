package com.jaltatia.clientservices.contact;

/**
 * The contacts that match a participant, with how well they match.
 */
public interface MatchedContactsWithMatchLevel {
}
