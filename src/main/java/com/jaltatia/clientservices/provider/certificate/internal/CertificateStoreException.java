package com.jaltatia.clientservices.provider.certificate.internal;

import java.security.cert.CertificateException;

/**
 * The certificate store could not be created or loaded.
 */
public class CertificateStoreException extends CertificateException {
    private static final long serialVersionUID = 1L;

    public CertificateStoreException(Throwable cause) {
        super(cause);
    }
}
