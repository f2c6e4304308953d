package com.jaltatia.clientservices.network.security;

import com.jaltatia.clientservices.provider.certificate.CertificateManager;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that delegates the responsibility of ensuring a valid certificate chain to the CertificateManager.
 *
 */
public class IntegratedTrustManager implements X509TrustManager {
	/**
	 * CertificateManager used to validate server certificate chains.
	 */
	private CertificateManager certificateManager;

	/**
	 * Constructor
	 * @param certificateManager
	 */
	public IntegratedTrustManager(
			CertificateManager certificateManager){
		super();
		this.certificateManager = certificateManager;
	}

	/**
	 * Client validation is not supported.
	 */
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// This trust manager serves only the server side of the handshake, so client chains are
		// always refused.
		throw new CertificateException("CSDK should never have to validate a client certificate");
	}

	/**
	 * Blocks the handshake thread until the CertificateManager reports through the handler. The
	 * lock is held before validation starts so the signal cannot come before await.
	 */
	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {

		Lock l = new ReentrantLock();
		Condition completed = l.newCondition();

		IntegratedCertificateValidationHandler handler = new IntegratedCertificateValidationHandler(l, completed);

		try {

			//validate the chain synchronously
			l.lock();
			certificateManager.validateCertificates(chain, handler);
			completed.await();

		} catch (InterruptedException e) {
			// Interruption fails the check, so the handshake is rejected.
			throw new CertificateException("Cannot verify certificate - thread interrupted");
		} finally {
			l.unlock();
		}

		// throw an exception if there was an error with the validation
		if (handler.getCertificateValidationException() != null) {
			// The CertificateValidationException from onError is wrapped as the cause.
			throw new CertificateException(handler.getCertificateValidationException());
		}
	}

	/**
	 * Returns the certificates held by the CertificateManager.
	 */
	@Override
	public X509Certificate[] getAcceptedIssuers() {
		// The accepted issuers come straight from the CertificateManager.
		return certificateManager.getCertificates();
	}
}
