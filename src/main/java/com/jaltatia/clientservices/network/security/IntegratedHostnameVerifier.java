package com.jaltatia.clientservices.network.security;

import com.jaltatia.clientservices.provider.certificate.CertificateManager;

import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.X509HostnameVerifier;

/**
 * This class facades the certificate validation provided by the web socket library to the OTS/CSDK specific VASST facaded
 * certificate validation.
 *
 */
public class IntegratedHostnameVerifier implements X509HostnameVerifier {

	/**
	 * CertificateManager instance used for validation of certificate chain and hostname match
	 */
	private CertificateManager certificateManager;

	/**
	 * Constructor
	 * @param certificateManager provided by the service manager
	 */
	public IntegratedHostnameVerifier(CertificateManager certificateManager) {
		super();
		this.certificateManager = certificateManager;
	}

	/**
	 * Safely convert Certificate[] in to X509Certificate[].
	 * @param chain
	 * @return X509Certificate[] if the conversion is successful; null otherwise.
	 */
	private static X509Certificate[] convertToX509(Certificate[] chain){
		// An array created as X509Certificate[] can be cast directly. One created as Certificate[]
		// cannot, even if every element is an X509Certificate, so it gives null here.
		if (chain instanceof X509Certificate[]) {
			return (X509Certificate[])chain;
		} else {
			android.util.Log.println(android.util.Log.ERROR, "JaltatiaClientServices" , "IntegratedHostnameVerifier: Could not convert Certificate to X509Certificate");
			return null;
		}
	}

	/**
	 * Convenience validate method to that signals in response to the CertificateValidationCompletionHandler being complete
	 * @param chain non-null and non-empty array of certificates
	 * @param hostname non-null hostname of the server the response came from
	 * @throws CertificateException thrown in case of validation failure
	 */
	private void validate(
			X509Certificate[] chain,
			String hostname) throws CertificateException {

		// A new lock and condition for each call, so concurrent verifications never wake each
		// other.
		Lock l = new ReentrantLock();
		Condition completed = l.newCondition();

		IntegratedCertificateValidationHandler handler = new IntegratedCertificateValidationHandler(l, completed);

		try {
			// The lock is taken before validation starts. A callback on another thread blocks in
			// onError or onSuccess until await below releases it.
			l.lock();
			certificateManager.validateCertificates(chain, "", hostname, 0,  handler);
			completed.await();
		} catch (InterruptedException e) {
			// On interrupt the wrapped cause is whatever onError has recorded so far, which is
			// null if no error was reported yet.
			throw new CertificateException(handler.getCertificateValidationException());
		} finally {
			l.unlock();
		}
		// Read after the lock is released. A non-null value means onError ran, and it becomes a
		// CertificateException.
		if (handler.getCertificateValidationException() != null) {
			throw new CertificateException(handler.getCertificateValidationException());
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.http.conn.ssl.X509HostnameVerifier#verify(java.lang.String, javax.net.ssl.SSLSession)
	 */
	@Override
	public boolean verify(String username, SSLSession sslSession) {
		// Failures are reported as false rather than thrown. That covers an unverified peer or a
		// chain the CertificateManager rejects.
		Certificate[] chain;
		try {
			chain = sslSession.getPeerCertificates();
		} catch (SSLPeerUnverifiedException e) {
			android.util.Log.println(android.util.Log.ERROR, "JaltatiaClientServices" , "IntegratedHostnameVerifier: getPeerCertificates failed");
			return false;
		}
		X509Certificate[] x509Chain = convertToX509(chain);
		try {
			validate(x509Chain, username);
		} catch (CertificateException e) {
			android.util.Log.println(android.util.Log.ERROR, "JaltatiaClientServices" , "IntegratedHostnameVerifier: verify failed");
			return false;
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see org.apache.http.conn.ssl.X509HostnameVerifier#verify(java.lang.String, java.lang.String[], java.lang.String[])
	 */
	@Override
	public void verify(String arg0, String[] arg1, String[] arg2)
			throws SSLException {
		throw new SSLException("Not implemented");
	}

	/* (non-Javadoc)
	 * @see org.apache.http.conn.ssl.X509HostnameVerifier#verify(java.lang.String, java.security.cert.X509Certificate)
	 */
	@Override
	public void verify(String username, X509Certificate certificate)
			throws SSLException {

		// A single certificate is validated as a one-element chain.
		X509Certificate[] chain = new X509Certificate[]{certificate};

		try {
			validate(chain, username);
		} catch (CertificateException e) {
			android.util.Log.println(android.util.Log.ERROR, "JaltatiaClientServices" , "IntegratedHostnameVerifier: verify failed");
			throw new SSLException(e);
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.http.conn.ssl.X509HostnameVerifier#verify(java.lang.String, javax.net.ssl.SSLSocket)
	 */
	@Override
	public void verify(String username, SSLSocket sslSocket)
			throws IOException {
		// Same flow as the SSLSession overload, but failures surface as IOException so the caller
		// can close the socket.
		Certificate[] chain;
		try {
			chain = sslSocket.getSession().getPeerCertificates();
		} catch (SSLPeerUnverifiedException e) {
			android.util.Log.println(android.util.Log.ERROR, "JaltatiaClientServices" , "IntegratedHostnameVerifier: getPeerCertificates failed");
			throw new IOException(e);
		}
		X509Certificate[] x509Chain = convertToX509(chain);
		try {
			validate(x509Chain, username);
		} catch (CertificateException e) {
			android.util.Log.println(android.util.Log.ERROR, "JaltatiaClientServices" , "IntegratedHostnameVerifier: verify failed");
			throw new IOException(e);
		}
	}
}
