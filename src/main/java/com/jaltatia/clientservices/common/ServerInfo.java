package com.jaltatia.clientservices.common;

/**
 * Address of a server (PPM, LDAP, CES); native code reads it.
 */
public class ServerInfo {
}
