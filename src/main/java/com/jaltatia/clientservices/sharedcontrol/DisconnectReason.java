package com.jaltatia.clientservices.sharedcontrol;

/**
 * Errors that occur in the {@link SharedControlService} and cause
 * shared control to disconnect.
 * 
 */
public enum DisconnectReason {
	/**
	 * An invalid error was encountered.
	 */
	INVALID_ERROR,
	/**
	 * The local user requested the shared control session to end.
	 */
	LOCALLY_DISCONNECTED,
	/**
	 * The controlled endpoint was removed from the server.
	 */
	CONTROLLED_ENDPOINT_ENDED,
	/**
	 * The media connection has failed or local network is not available.
	 */
	LINK_DOWN_ERROR,
	/**
	 * A problem has occurred while authenticating with the remote server.
	 */
	AUTHENTICATION_ERROR,
	/**
	 * General network connection error.
	 */
	CONNECTION_ERROR,
	/**
	 * An invalid operation was attempted.
	 */
	INVALID_STATE_ERROR,
	/**
	 * Error received from the SCP server.
	 */
	SERVER_ERROR,
	/**
	 * An issue occured with the server, causing it to be torn down.
	 */	
	SERVER_ENDED_ERROR,
	/**
	 * General error.
	 */
	GENERAL_ERROR
}
