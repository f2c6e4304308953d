package com.jaltatia.clientservices.user;

/**
 * Error codes which may occur during a registration attempt.
 * 
 * GENERAL_ERROR generated for unknown errors received from
 * SIP server.
 */
public enum RegistrationError {
	/**
	 * UNDEFINED is first, so its ordinal is 0. Reordering constants changes every ordinal.
	 */
	UNDEFINED,
	AUTHENTICATION_ERROR,
	DOMAIN_ERROR,
	CONNECTION_ERROR,
	SERVER_UNTRUSTED_ERROR,
	INVALID_STATE_ERROR,
	SERVER_ERROR,
	SERVER_ENDED_ERROR,
	SUBSCRIPTION_ERROR,
	MAX_REGISTRATIONS_EXCEEDED_ERROR,
	REDIRECTED_ERROR,
	GENERAL_ERROR,
	UNRECOGNIZED_SERVER_NAME,
	SSL_FATAL_ALERT,
	INVALID_SERVER_IDENTITY
}
