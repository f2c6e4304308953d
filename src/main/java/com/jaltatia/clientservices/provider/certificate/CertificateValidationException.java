package com.jaltatia.clientservices.provider.certificate;

/**
 * Reports why a certificate chain was not accepted.
 */
public class CertificateValidationException extends Exception {
    private static final long serialVersionUID = 1L;

    public CertificateValidationException(String message) {
        super(message);
    }
}
