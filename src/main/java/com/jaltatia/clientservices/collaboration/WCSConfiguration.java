package com.jaltatia.clientservices.collaboration;

/**
 * Settings of the collaboration (web conferencing) server.
 */
public class WCSConfiguration {
}
