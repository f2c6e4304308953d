package com.jaltatia.clientservices.network.security;

import com.jaltatia.clientservices.provider.certificate.CertificateManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Apache LayeredSocketFactory that creates TLS sockets whose certificate chain and hostname are
 * validated through the CertificateManager.
 *
 */
public class IntegratedSSLSocketFactory implements LayeredSocketFactory {

	/**
	 * Delegate SSLSocketFactory instance backed with the android SSLContext implementation
	 */
	private final SSLSocketFactory sslSocketFactory;

	/**
	 * Hostname verifier used for validating the target hostname against the certificate chain validation performed by the
	 * socket factory.
	 */
	private final X509HostnameVerifier hostnameVerifier;

	/**
	 * SSLContext used for building sslsockets
	 */
	private final SSLContext sslContext = SSLContext.getInstance("TLS");

	/**
	 * The trust manager and the hostname verifier share one CertificateManager. The chain is
	 * checked during the handshake, then again with the host after connect.
	 */
	public IntegratedSSLSocketFactory(CertificateManager certificateManager) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		sslContext.init(null, new TrustManager[]{new IntegratedTrustManager(certificateManager)}, null);
		sslSocketFactory = sslContext.getSocketFactory();
		hostnameVerifier = new IntegratedHostnameVerifier(certificateManager);
	}

	/** {@inheritDoc} */
	public Socket connectSocket(Socket sock, String host, int port,
			InetAddress localAddress, int localPort, HttpParams params)
					throws IOException {
		if (host == null) {
			throw new IllegalArgumentException("Target host may not be null.");
		}
		if (params == null) {
			throw new IllegalArgumentException("Parameters may not be null.");
		}

		SSLSocket sslSocket = null;

		// A connected, open SSLSocket is reused and limited to the supported protocols and suites.
		// Otherwise a new unconnected socket comes from the delegate factory. isSecure throws for
		// an unconnected or closed SSLSocket.
		if ((sock != null) && isSecure(sock)) {
			sslSocket = (SSLSocket) sock;
			SecurityUtils.secure(sslSocket);
		} else {
			sslSocket = (SSLSocket) this.createSocket();
		}

		// Bind only when a local address or a positive port is given. A negative port becomes 0 so
		// the system picks one.
		if ((localAddress != null) || (localPort > 0)) {
			// we need to bind explicitly
			if (localPort < 0) {
				localPort = 0; // indicates "any"
			}
			InetSocketAddress isa =	new InetSocketAddress(localAddress, localPort);
			sslSocket.bind(isa);
		}

		// The connection timeout applies only to connect. The read timeout is set on the socket
		// before connecting.
		int timeout = HttpConnectionParams.getConnectionTimeout(params);
		int soTimeout = HttpConnectionParams.getSoTimeout(params);
		sslSocket.setSoTimeout(soTimeout);

		InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
		sslSocket.connect(remoteAddress, timeout);

		try {
			// SSLSocket.getSession inside the verifier starts the handshake if needed, so the
			// chain and host are both checked here.
			hostnameVerifier.verify(host, sslSocket);
		} catch (IOException iox) {
			// close the socket before re-throwing the exception
			sslSocket.close();
			throw iox;
		}

		return sslSocket;
	}

	/** {@inheritDoc} */
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {

		// create and connect SSL socket, but don't do hostname/certificate verification yet
		SSLSocket ssl = (SSLSocket) sslSocketFactory.createSocket(socket, host, port, autoClose);

		// The verifier throws IOException on failure, so this method returns only a socket that
		// passed verification.
		hostnameVerifier.verify(host, ssl);        // verify hostname of certificate
		SecurityUtils.secure(ssl);

		return ssl;
	}

	/** {@inheritDoc} */
	public boolean isSecure(Socket sock) throws IllegalArgumentException {
		// A non-SSL socket gives false. An SSL socket that is unconnected or closed is rejected
		// with an exception instead.
		if (!(sock instanceof SSLSocket)) {
			return false;
		}
		if (!sock.isConnected()) {
			throw new IllegalArgumentException("Unconnected socket provided.");
		}
		if (sock.isClosed()) {
			throw new IllegalArgumentException("Closed socket provided.");
		}
		return true;
	}

	/** {@inheritDoc} */
	public Socket createSocket() throws IOException {
		return sslSocketFactory.createSocket();
	}
}
