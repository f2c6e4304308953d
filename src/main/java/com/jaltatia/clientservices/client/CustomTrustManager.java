package com.jaltatia.clientservices.client;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Custom trust manager that allows for an application-private trust store in addition to the platform's system trust store.
 * <p>This implementation is thread safe as long as start with a {@link KeyStore} and replace the entire {@link KeyStore}.
 * If anything is done directly to the {@link KeyStore} then threads other than the one that loaded the key store should
 * recreate this TrustManager instance.</p>
 */
class CustomTrustManager implements X509TrustManager {

	/**
	 * Name of the file in the app's private storage. Both persisting and loading use it, so
	 * renaming it orphans any existing saved store.
	 */
	public static final String TRUSTED_CREDENTIALS_FILENAME = "trusted-credentials";

	/**
	 * The same password is used to store and to load. Changing it makes an already saved store
	 * fail to load, and the constructor then falls back to platform credentials.
	 */
	private static final char[] TRUSTED_CREDENTIALS_PASSWORD = "password".toCharArray();
	
	private static final String SAVED_TRUST_STORE_TO_INTERNAL_STORAGE = "Saved trust store to internal storage: ";
	
	/**
	 * These OIDs are passed to getExtensionValue, which returns the extension's DER-encoded
	 * octet-string wrapper, or null when the certificate lacks the extension.
	 */
	private static final String SUBJECT_KEY_IDENTIFIER_OID = "2.5.29.14";
	private static final String AUTHORITY_KEY_IDENTIFIER_OID = "2.5.29.35";
	
	/**
	 * Guards only the swap of the delegates reference. Callers get the array and use it outside
	 * the lock.
	 */
	private final Lock keyStoreLock = new ReentrantLock();
	private TrustManager[] delegates;
	private boolean isUsingPrivateTrustStore = false;

	public CustomTrustManager(Context context) {
		this(context, null);
	}

	public CustomTrustManager(Context context, KeyStore keyStore) {
		// With no store given, the saved private store is read. If the file is missing or loading
		// fails with a checked exception, keyStore stays null and the platform store is used. An
		// ImpossibleKeyStoreException from createKeyStore still propagates.
		if (keyStore == null) {
			try {
				keyStore = loadTrustStore(context);
			} catch (CertificateException e) {
				Log.w("Failed to load private trust store, using platform trusted credentials", e);
			} catch (NoSuchAlgorithmException e) {
				Log.w("Failed to load private trust store, using platform trusted credentials", e);
			} catch (IOException e) {
				Log.w("Failed to load private trust store, using platform trusted credentials", e);
			}
		}
		// A null store makes the factory use the platform default trust store.
		setKeyStore(keyStore);
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		checkTrust(ValidationType.CLIENT, chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		try {
			// The failure is logged, then rethrown unchanged so the handshake still fails.
			checkTrust(ValidationType.SERVER, chain, authType);
		} catch (CertificateException ce) {
			Log.w("Certificate validation failed, details: " + ce.toString());
			throw ce;
		}
	}

	public KeyStore createKeyStore() {
		KeyStore trustStore = null;
		try {
			// Returns an empty, loaded store of the platform default type. Checked exceptions
			// become unchecked, because initialising an empty in-memory store is not expected to
			// fail.
			trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			
			// call load() to initialise the key store, then store is accessible
			trustStore.load(null, null);
			
		} catch (KeyStoreException kse) {
			throw new ImpossibleKeyStoreException(kse);
		} catch (CertificateException ce) {
			throw new ImpossibleKeyStoreException(ce);
		} catch (NoSuchAlgorithmException nsae) {
			throw new ImpossibleKeyStoreException(nsae);
		} catch (IOException ioe) {
			throw new ImpossibleKeyStoreException(ioe);
		}
		
		return trustStore;
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		final List<X509Certificate> certs = new ArrayList<X509Certificate>();
		try {
			// Collects the union of accepted issuers from every X509 delegate. This runnable
			// cannot throw CertificateException, hence ImpossibleException.
			iterate(getDelegates(), new X509TrustManagerRunnable() {
				@Override
				public void run(X509TrustManager trustManager) throws CertificateException {
					Collections.addAll(certs, trustManager.getAcceptedIssuers());
				}
			});
		} catch (CertificateException ce) {
			throw new ImpossibleException(ce);
		}
		return certs.toArray(new X509Certificate[certs.size()]);
	}

	/**
	 * Returns whether the application is using a private trust store.
	 * 
	 * @return {@code true} if the application is using a private trusted credentials; {@code false} if using platform
	 *         trusted credentials.
	 */
	public boolean isUsingPrivateTrustedCredentials() {
		return isUsingPrivateTrustStore ;
	}
	
	/**
	 * Persist the trust store in the file system.
	 * 
	 * @param context
	 *            the application context.
	 * @param keyStore
	 *            the key store to persist. Can be {@code null}.
	 * @throws IOException
	 *             if there was an error persisting the key store.
	 * @throws CertificateException
	 *             if there was an error persisting the key store.
	 * @throws NoSuchAlgorithmException
	 *             if there was an error persisting the key store.
	 * @throws KeyStoreException
	 *             if there was an error persisting the key store.
	 */
	public void persistTrustStore(Context context, KeyStore keyStore) throws IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException {
		if (keyStore == null) {
			
			/* trust store is {@code null} so the application has removed all trusted credentials. In order to
			 * remove usage of the trust store, the file must be deleted.
			 */
			String removingFileText = "Removing private trust store: ";
			Log.i(removingFileText + TRUSTED_CREDENTIALS_FILENAME);
			context.deleteFile(TRUSTED_CREDENTIALS_FILENAME);
			
		} else {
			
			// Overwrites any previously saved file, in private mode.
			FileOutputStream fos = context.openFileOutput(TRUSTED_CREDENTIALS_FILENAME, Context.MODE_PRIVATE);
			keyStore.store(fos, TRUSTED_CREDENTIALS_PASSWORD);
			Log.i(SAVED_TRUST_STORE_TO_INTERNAL_STORAGE + " " + TRUSTED_CREDENTIALS_FILENAME);
		}
		
		//notify this instance of the change
		setKeyStore(keyStore);
	}
	
	private void checkTrust(ValidationType type, X509Certificate[] chain, String authType) throws CertificateException {
		
		/* 'trim' the certificate chain so as to possibly elide a bogus trust anchor before delegating.
		 */
		X509Certificate[] filteredChain = filterCertificateChain(chain);
		Log.w("validating certificate " + filteredChain[0].getSubjectDN().getName() + " certified by " + filteredChain[0].getIssuerDN().getName());
		delegateCheckTrust(type, getDelegates(), filteredChain, authType);
	}
	
	private void delegateCheckTrust(final ValidationType which, TrustManager[] delegates, final X509Certificate[] chain, final String authType) throws CertificateException {
		// Every X509 delegate must accept the chain, and the first one that throws aborts the
		// check. Trust is therefore the intersection of the delegates, not their union.
		iterate(delegates, new X509TrustManagerRunnable(){
			@Override
			public void run(X509TrustManager trustManager) throws CertificateException {
				Log.d("Delegating " + which + " cert check");
				switch (which) {
				case CLIENT:
					trustManager.checkClientTrusted(chain, authType);
					break;
				case SERVER:
					trustManager.checkServerTrusted(chain, authType);
					break;
				}
				Log.d("Delegate accepted " + which + " cert");
			}
		});
	}
	
	private static byte[] extractSubjectKeyIdentifier(X509Certificate x509Certificate) {
		byte[] subjectKeyExtension = x509Certificate.getExtensionValue(SUBJECT_KEY_IDENTIFIER_OID);
		
		ASN1Helper asn1 = new ASN1Helper(subjectKeyExtension);
		byte[] subjectKeyIdentifier = asn1.extractSubjectKeyIdentifier();
		
		return subjectKeyIdentifier;
	}

	private static byte[] extractAuthorityKeyIdentifier(X509Certificate x509Certificate) {
		byte[] authorityKeyExtension = x509Certificate.getExtensionValue(AUTHORITY_KEY_IDENTIFIER_OID);
		ASN1Helper asn1 = new ASN1Helper(authorityKeyExtension);
		byte[] authorityKeyIdentifier = asn1.extractAuthorityKeyIdentifier();
		
		return authorityKeyIdentifier;
	}

	/**
	 * Filter a certificate chain in order to elide any unknown trust anchors.
	 * 
	 * X509Certificates are linked by using {@link #extractSubjectKeyIdentifier(X509Certificate)}
	 * and {@link #extractAuthorityKeyIdentifier(X509Certificate)}. If no AuthorityKeyIdentifier is
	 * available for the current link in the certificate's chain then the SubjectDN
	 * and IssuerDN will be used instead.
	 * 
	 * @param x509Certificates
	 *            the X509Certificates to filter.
	 * 
	 * @return an X509Certificate array without any unknown trust anchors.
	 */
	private static X509Certificate[] filterCertificateChain(X509Certificate ... x509Certificates) {
		// Example: input [leaf, intermediate, root]. The leaf's authority key id matches the
		// intermediate's subject key id, and the intermediate is not self-referencing, so it is
		// added. The intermediate then matches the root, whose authority key id equals its own
		// subject key id, so the loop stops without adding the root. Result: [leaf, intermediate].
		// Certificates that link to nothing are dropped, and input order past index 0 does not
		// matter.
		List<X509Certificate> filteredCerts = new ArrayList<X509Certificate>(x509Certificates.length);
		
		X509Certificate previousCert;
		boolean done = false;
		
		/* the first certificate always starts the chain; begin the loop with {@code previousCert}
		 * containing it.
		 */
		previousCert = x509Certificates[0];
		filteredCerts.add(previousCert);

		while (!done) {
			byte[] previousCertAuthorityKeyIdentifier = CustomTrustManager.extractAuthorityKeyIdentifier(previousCert);
			Principal previousCertIssuerNDDN = previousCert.getIssuerDN();
			
			boolean match = false;
			// Starts at 1, so the first certificate is never compared with itself.
			for (int i = 1; !match && i < x509Certificates.length; i++) {
				byte[] certSubjectKeyId = extractSubjectKeyIdentifier(x509Certificates[i]);
				Principal certSubjectDN = x509Certificates[i].getSubjectDN();

				// prefer key identifiers over names
				if (previousCertAuthorityKeyIdentifier != null) {
					if (Arrays.equals(previousCertAuthorityKeyIdentifier, certSubjectKeyId)) {
						byte[] currentCertAuthorityKeyId = extractAuthorityKeyIdentifier(x509Certificates[i]);
						// A certificate whose authority key id equals its own subject key id is
						// treated as a self-signed anchor and left out of the result.
						if (Arrays.equals(currentCertAuthorityKeyId, certSubjectKeyId)) {
							done = true;
						} else {
							previousCert = x509Certificates[i];
							filteredCerts.add(previousCert);
						}
						match = true;
					}
				} else if (previousCertIssuerNDDN != null) {
					if (previousCertIssuerNDDN.equals(certSubjectDN)) {
						Principal currentCertSubjectDN = x509Certificates[i].getSubjectDN();
						// Same rule by name: a certificate whose subject equals its issuer ends
						// the chain and is not added.
						if (currentCertSubjectDN.equals(x509Certificates[i].getIssuerDN())) {
							done = true;
						} else {
							previousCert = x509Certificates[i];
							filteredCerts.add(previousCert);
						}
						match = true;
					}
				}
			}

			// no match, so consider done
			if (!match) {
				done = true;
			}
		}

		return filteredCerts.toArray(new X509Certificate[filteredCerts.size()]);
	}
	
	private TrustManager[] getDelegates() {
		// Read under the lock so the caller sees the reference most recently published by
		// setKeyStore.
		keyStoreLock.lock();
		try {
			return delegates;
		} finally {
			keyStoreLock.unlock();
		}
	}

	private static TrustManager[] getTrustManagers(KeyStore keyStore) {

		TrustManagerFactory tmf;
		try {
			tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(keyStore);
			return tmf.getTrustManagers();

		} catch (NoSuchAlgorithmException nsae) {
			// The platform's default algorithm is expected to exist, so a failure here is treated
			// as an assertion rather than a recoverable error.
			throw new AssertionError(nsae);
		} catch (KeyStoreException kse) {
			throw new AssertionError(kse);

		}
	}

	private void iterate(TrustManager[] trustManagers, X509TrustManagerRunnable x509TrustManagerRunnable) throws CertificateException {
		for (TrustManager trustManager : trustManagers) {
			// Trust managers that are not X509TrustManager are skipped.
			if (trustManager instanceof X509TrustManager) {
				x509TrustManagerRunnable.run((X509TrustManager)trustManager);
			}
		}
	}
	
	private KeyStore loadTrustStore(Context context) throws CertificateException, NoSuchAlgorithmException, IOException {
		KeyStore keyStore = null;
		keyStore = createKeyStore();
		
		try {
			FileInputStream fis = context.openFileInput(TRUSTED_CREDENTIALS_FILENAME);
			keyStore.load(fis, TRUSTED_CREDENTIALS_PASSWORD);
			Log.i(SAVED_TRUST_STORE_TO_INTERNAL_STORAGE + " " + TRUSTED_CREDENTIALS_FILENAME);
		} catch (FileNotFoundException fnfe) {
			Log.i("Could not open file: " + TRUSTED_CREDENTIALS_FILENAME);
			
			// there is no trust store, so return null
			keyStore = null;
		}
		
		return keyStore;
	}
	
	private void setKeyStore(KeyStore keyStore) {
		keyStoreLock.lock();
		try {
			delegates = getTrustManagers(keyStore);
		} finally {
			keyStoreLock.unlock();
		}
		// Set from whether a store was supplied, not from its contents, so an empty store still
		// counts as private.
		isUsingPrivateTrustStore = (keyStore != null);
	}

	private interface X509TrustManagerRunnable {
		public void run(X509TrustManager x509TrustManager) throws CertificateException;
	}
	
	private static final class ImpossibleException extends RuntimeException {
		private static final long serialVersionUID = 8960337891702873212L;
		public ImpossibleException(Exception e) { super(e); }
	}

	private static class ImpossibleKeyStoreException extends RuntimeException {
		private static final long serialVersionUID = 8078614213845076246L;
		public ImpossibleKeyStoreException(Exception e) { super(e); }
	}

	private enum ValidationType {
		SERVER, CLIENT
	}
	
	/**
	 * Minimal DER reader for the two key-identifier extensions. It returns null at the first
	 * unexpected tag, and current only moves forward, so each instance can parse once.
	 */
	private static class ASN1Helper {
		private static final byte LENGTH_INDICATOR = (byte) 0x80 ;

		private static final int BYTE_LENGTH = 8;

		private static final int BYTE_MASK = 0xFF;

		private static final byte LONG_FORM_LENGTH_FLAG = (byte) 0x80;

		private static final byte LONG_FORM_LENGTH_MASK = (byte) 0x7F;

		private static final byte OCTET_STRING_TAG = (byte) 0x04;

		private static final byte CONSTRUCTED_SEQUENCE_TAG = (byte) 0x30;

		private final byte[] raw;

		private int current = 0;

		ASN1Helper(byte[] raw) {
			this.raw = raw;
		}

		/**
		 * Short form: one byte below 0x80 is the length. Long form: the low 7 bits give the number
		 * of following big-endian bytes. So 0x81 0xC8 gives 200, and 0x82 0x01 0x00 gives 256.
		 */
		private int parseLength() {
			int length = raw[current++];

			if ((length & LONG_FORM_LENGTH_FLAG) != 0) {
				int value = 0;
				int shiftCount = (length & LONG_FORM_LENGTH_MASK);

				while (shiftCount > 0) {
					value <<= BYTE_LENGTH;
					value += (raw[current++] & BYTE_MASK);
					shiftCount--;
				}

				length = value;
			}

			return length;
		}

		byte[] extractAuthorityKeyIdentifier() {
			if (raw == null) {
				return null;
			}

			byte containerTag = raw[current++];
			if (containerTag != OCTET_STRING_TAG) {
				return null;
			}

			int length = parseLength();

			// Only the key identifier field is read. If the sequence starts with any other tag,
			// the result is null and chain filtering falls back to names.
			if (raw[current++] != CONSTRUCTED_SEQUENCE_TAG) {
				return null;
			}

			length = parseLength();

			if (raw[current++] != LENGTH_INDICATOR) {
				return null;
			}

			length = parseLength();

			// copyOfRange pads with zero bytes if the declared length runs past the end of raw.
			return Arrays.copyOfRange(raw, current, current + length);
		}

		byte[] extractSubjectKeyIdentifier() {
			if (raw == null) {
				return null;
			}

			byte containerTag = raw[current++];
			if (containerTag != OCTET_STRING_TAG) {
				return null;
			}

			int length = parseLength();

			// Layout: the extension's octet string wraps an inner octet string that holds the
			// identifier bytes.
			if (raw[current++] != OCTET_STRING_TAG) {
				return null;
			}

			length = parseLength();

			return Arrays.copyOfRange(raw, current ,current + length);
		}
	}
}
