package com.jaltatia.clientservices.provider.certificate.internal;

import java.security.cert.CertificateException;

/**
 * The identity in a server certificate does not match the server.
 */
public class CertificateIdentityValidationException extends CertificateException {
    private static final long serialVersionUID = 1L;

    public CertificateIdentityValidationException(String message) {
        super(message);
    }
}
