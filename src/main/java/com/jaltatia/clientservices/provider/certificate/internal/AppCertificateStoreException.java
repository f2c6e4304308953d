package com.jaltatia.clientservices.provider.certificate.internal;

/**
 * The application certificate store could not be read or written.
 */
public class AppCertificateStoreException extends Exception {
    private static final long serialVersionUID = 1L;

    public AppCertificateStoreException(Throwable cause) {
        super(cause);
    }
}
