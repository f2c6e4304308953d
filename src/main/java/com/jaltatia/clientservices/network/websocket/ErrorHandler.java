package com.jaltatia.clientservices.network.websocket;

/**
 * Receives errors raised by web socket operations.
 *
 * @access package
 */
interface ErrorHandler {

	/**
	 * Handle error on opening connection
	 *
	 * @param throwable the Throwable that was thrown when an error occurs
	 */
	public void onError(Throwable throwable);

}
