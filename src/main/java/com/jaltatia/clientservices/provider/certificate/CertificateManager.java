package com.jaltatia.clientservices.provider.certificate;

import java.security.cert.X509Certificate;

/**
 * Validates server certificate chains against the certificates the client trusts. The validation is done by
 * the native certificate manager, which reports to the completion handler.
 */
public class CertificateManager {
    @SuppressWarnings("unused")
    private long mNativeStorage = 0;

    /** Validates a chain for a connection whose host name is checked separately. */
    public native void validateCertificates(X509Certificate[] chain, CertificateValidationCompletionHandler handler);

    /** Validates a chain and that its leaf certificate names the service domain or the remote address. */
    public native void validateCertificates(X509Certificate[] chain, String serviceDomain, String remoteAddress,
            int remotePort, CertificateValidationCompletionHandler handler);

    /** @return the certificates the client trusts */
    public native X509Certificate[] getCertificates();

    /** Frees the native certificate manager. */
    public native void dispose();
}
