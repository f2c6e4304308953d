package com.jaltatia.clientservices.provider.certificate.internal;

/**
 * The application certificate store is not in use.
 */
public class AppCertificateStoreNotInUseException extends Exception {
    private static final long serialVersionUID = 1L;
}
