package com.jaltatia.clientservices.user;

/**
 * Settings of the device contacts as a contact source of a user.
 */
public class LocalContactConfiguration {
}
