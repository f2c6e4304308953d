package com.jaltatia.clientservices.network.websocket;

import android.util.Log;

import com.jaltatia.clientservices.network.exceptions.ConnectionNotEstablishedException;
import com.jaltatia.clientservices.network.security.IntegratedHostnameVerifier;
import com.jaltatia.clientservices.network.security.IntegratedTrustManager;
import com.jaltatia.clientservices.network.util.DefaultPortResolver;
import com.jaltatia.clientservices.provider.certificate.CertificateManager;

import io.netty.channel.Channel;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Facade class that abstracts the details of the web socket connection
 *
 */
class WebsocketConnection implements ErrorHandler, OpenConnectionTask.ConnectFuture {

	/** Web socket {@link Channel} */
	private Channel channel;

	/** uri to connect to */
	private URI uri;

	/**
	 * Application Native Pointer.
	 */
	private long websocketSessionPtr;

	/**
	 * SSLContext used for building sslsockets
	 */
	private SSLContext sslContext;

	/**
	 * Hostname verifier used for validating the target hostname against the certificate chain validation performed by the
	 * socket factory.
	 */
	private HostnameVerifier hostnameVerifier;


	/**
	 * WebsocketConnection constructor
	 * @param websocketSessionPtr application native pointer
	 * @param certificateManager used to validate server certificates
	 */
	WebsocketConnection(long websocketSessionPtr, CertificateManager certificateManager) throws NoSuchAlgorithmException, KeyManagementException{
		// One TLS context and one verifier per connection, both backed by the given
		// CertificateManager. The trust manager checks the chain in the handshake, and
		// OpenConnectionTask checks the host afterwards.
		this.websocketSessionPtr = websocketSessionPtr;
		sslContext = SSLContext.getInstance("TLS");
		sslContext.init(null, new TrustManager[]{new IntegratedTrustManager(certificateManager)}, null);
		hostnameVerifier = new IntegratedHostnameVerifier(certificateManager);
	}

	/**
	 * Method to close the web socket connection
	 */
	void close() {
		if (channel != null && channel.isOpen()) {
			// Closing runs off the calling thread. A null or already closed channel is only
			// logged.
			new CloseConnectionTask(channel).execute();
		} else {
			Log.d(
					"WebsocketConnection",
					"Cannot close channel cause it is already closed or has not been created");
		}
	}

	/**
	 * The connection URI to open a web socket connection to
	 *
	 * @param uri the URI of the Web Socket to connect to
	 *
	 * @throws URISyntaxException
	 */
	void connect(String uri) throws URISyntaxException {
		// The URI passes through DefaultPortResolver before the task connects using its host and
		// port.
		this.uri = DefaultPortResolver.resolve(new URI(uri));

		// open connection task
		new OpenConnectionTask(this.uri, websocketSessionPtr, this, this, sslContext, hostnameVerifier).execute();
	}

	/**
	 * Method to send binary data to web socket server
	 *
	 * @param bytes binary data to be sent
	 */
	void sendBinary(byte[] bytes) {
		// channel is set only by onConnectionOpened. Sends before connect completes, or after the
		// channel goes inactive, go to onError and are dropped.
		if (channel == null || !channel.isActive()) {
			onError(new ConnectionNotEstablishedException("Cannot send binary message, websocket connection is not active"));
			return;
		}

		// send binary task
		new SendBinaryTask(channel).execute(bytes);
	}

	/**
	 * Method that is invoked on successful connection
	 *
	 * @param channel web socket {@link Channel}
	 */
	@Override
	public void onConnectionOpened(Channel channel) {
		// Called from the connect listener once the connection attempt succeeds.
		this.channel = channel;
	}

	/**
	 * This method will be called when the connection Completes on Error
	 * @param aThrowable throwable
	 */
	@Override
	public native void onError(Throwable aThrowable);

	/**
	 * Method to send text message to web socket server
	 *
	 * @param text text message to be sent
	 */
	void sendText(String text) {
		// Same guard as sendBinary. The message is dropped and onError is called while no active
		// channel exists.
		if (channel == null || !channel.isActive()) {
			onError(new ConnectionNotEstablishedException("Cannot send text message, websocket connection is not active"));
			return;
		}

		// send text task
		new SendTextTask(channel).execute(text);
	}

}
