package com.jaltatia.clientservices.network.security;

import com.jaltatia.clientservices.provider.certificate.CertificateValidationCompletionHandler;
import com.jaltatia.clientservices.provider.certificate.CertificateValidationException;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Used as a callback for a CertificateValidationCompletionHandler.  The certificate validation
 * request will ask for a callback, but in this particular case, we are only interested in the
 * results.  Therefore, only the final results will be used and this is how the certificate
 * validation is made synchronous.
 *
 */
public class IntegratedCertificateValidationHandler implements CertificateValidationCompletionHandler {
	private final Lock lock;
	private final Condition completed;
	/**
	 * Stays null on success. Only onError sets it, under the lock and before the waiting thread is
	 * signalled, so the waiter reads it after waking.
	 */
	private CertificateValidationException certificateValidationException = null;

	/**
	 * Constructor
	 * @param lock lock guarding the completion condition
	 * @param completed condition signalled when the validation has finished
	 */
	public IntegratedCertificateValidationHandler(Lock lock, Condition completed) {
		super();
		this.lock = lock;
		this.completed = completed;
	}

	/**
	 * @return CertificateValidationException if there was a problem.
	 */
	public CertificateValidationException getCertificateValidationException() {
		return certificateValidationException;
	}

	/**
	 * Notify listeners that the certificate validation failed
	 */
	@Override
	public void onError(
			CertificateValidationException certificateValidationException) {
		// The exception is stored and the signal sent while holding the same lock the caller holds
		// until it awaits, so the signal cannot arrive before the caller is waiting.
		lock.lock();
		this.certificateValidationException = certificateValidationException;
		completed.signal();
		lock.unlock();
	}

	/**
	 * Notify listeners that the certificate validation succeeded
	 */
	@Override
	public void onSuccess() {
		// Success only wakes the waiter and leaves the exception null, which the caller reads as a
		// passed validation.
		lock.lock();
		completed.signal();
		lock.unlock();
	}
}
