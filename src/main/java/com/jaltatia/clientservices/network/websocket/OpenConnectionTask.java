package com.jaltatia.clientservices.network.websocket;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.jaltatia.clientservices.network.security.SecurityUtils;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.handler.ssl.SslHandler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.FutureListener;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.URI;
import java.nio.channels.UnresolvedAddressException;
import java.util.concurrent.Semaphore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * This task connects to web socket endpoint asynchronously.
 *
 */
class OpenConnectionTask extends AsyncTask<Void, Void, Void> {

	/**
	 * A callback to be invoked when the {@link Channel} connection is completed
	 */
	public interface ConnectFuture {
		public void onConnectionOpened(Channel channel);
	}

	/**
	 * The URI of the websocket to connect to
	 * Eg. 'wss://server.example/csdk/'
	 */
	private URI uri;

	/**
	 * Application Native Pointer.
	 */
	private long websocketSessionPtr;


	/**
	 * Compared with equals, so only the exact lowercase scheme "wss" turns on TLS.
	 */
	private static final String WSS_PATTERN = "wss";


	private ConnectFuture connectFuture;
	private final ErrorHandler errorHandler;
	private final SSLContext sslContext;
	private final HostnameVerifier hostnameVerifier;

	/**
	 * Constructor
	 *
	 * @param uri the URI of the websocket to connect to
	 * @param websocketSessionPtr application native pointer
	 * @param connectFuture a callback to be invoked when the {@link Channel} connection is completed
	 * @param errorHandler handles any error on opening connection
	 *
	 */
	OpenConnectionTask(
			URI uri,
			long websocketSessionPtr,
			ConnectFuture connectFuture,
			ErrorHandler errorHandler,
			SSLContext sslContext,
			HostnameVerifier	hostnameVerifier	){
		this.uri = uri;
		this.websocketSessionPtr = websocketSessionPtr;
		this.connectFuture = connectFuture;
		this.errorHandler = errorHandler;
		this.sslContext = sslContext;
		this.hostnameVerifier = hostnameVerifier;
	}

	private boolean isSecure(URI uri) {
		return WSS_PATTERN.equals(uri.getScheme());
	}

	@SuppressLint("NewApi")
	public void executeTask() {
		// Use thread pooling if available (API >= 11) for executing tasks
		if (Build.VERSION.SDK_INT >= 11) {
			// The thread pool lets this run alongside other AsyncTasks instead of queuing behind
			// them on the serial executor.
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			execute();
		}
	}

	/**
	 * Method that executes on background thread
	 *
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected Void doInBackground(Void... params) {

		final WebsocketConnectionHandler connectionHandler =
				new WebsocketConnectionHandler(websocketSessionPtr, errorHandler);

		Log.d("OpenConnectionTask", "Opening new websocket channel for uri: " + uri);

		try {
			SSLEngine engine = null;
			SslHandler sslHandler = null;

			if (isSecure(uri)) {
				engine = sslContext.createSSLEngine();
				// Client mode makes the engine start the handshake. Protocols and suites are
				// narrowed before the handler is built.
				engine.setUseClientMode(true);
				SecurityUtils.secure(engine);
				sslHandler = new SslHandler(engine);
			}

			new BootstrapFactory()
			.createBootstrap(uri, connectionHandler, sslHandler)
			.connect(uri.getHost(), uri.getPort())
			.addListener(new FutureListener<Void>() {

				@Override
				public void operationComplete(Future<Void> future) throws Exception {

					if (future.isSuccess()) {

						Channel channel = ((ChannelFuture) future).channel();
						// The owner receives the channel before the connection handler does.
						connectFuture.onConnectionOpened(channel);
						connectionHandler.setChannel(channel);

						Log.d("OpenConnectionTask",
							"Websocket channel with id : " + channel.id() +
							" opened for " + uri);

					} else {
						// inform about the error
						errorHandler.onError(future.cause());
					}
				}

			});

			if (sslHandler != null) {
				Log.d("OpenConnectionTask", "validating certificate with hostname: " + uri);

				// wait for the TLS handshake to finish before checking the hostname
				final Semaphore semaphore = new Semaphore(0);
				sslHandler.handshakeFuture().addListener(new GenericFutureListener<Future<? super Channel>>() {

					@Override
					public void operationComplete(Future<? super Channel> future) throws Exception {
						semaphore.release();
					}

				});

				semaphore.acquire();

				// After the handshake the peer chain is checked again with the URI host. On a
				// mismatch TLS is closed and an error is reported rather than thrown.
				if (!hostnameVerifier.verify(uri.getHost(), engine.getSession())) {
					sslHandler.close();
					errorHandler.onError(
						new SSLPeerUnverifiedException("OpenConnectionTask - hostname verification error")
					);
				}
			}

		} catch (UnresolvedAddressException e) {

			// inform about the error
			errorHandler.onError(e);

		} catch (InterruptedException e) {

			// inform about the error
			errorHandler.onError(e);

		}

		return null;
	}

}
