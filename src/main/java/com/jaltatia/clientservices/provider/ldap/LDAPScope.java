package com.jaltatia.clientservices.provider.ldap;

/**
 * How deep an LDAP search goes.
 */
public enum LDAPScope {
    BASE,
    ONE_LEVEL,
    SUBTREE
}
