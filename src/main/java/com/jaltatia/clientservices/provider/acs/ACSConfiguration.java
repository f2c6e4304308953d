package com.jaltatia.clientservices.provider.acs;

/**
 * Settings of the ACS server.
 */
public class ACSConfiguration {
}
