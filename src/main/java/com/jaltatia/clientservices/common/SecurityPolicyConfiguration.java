package com.jaltatia.clientservices.common;

/**
 * Client-wide security settings.
 */
public class SecurityPolicyConfiguration {
}
