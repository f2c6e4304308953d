package com.jaltatia.clientservices.provider.certificate;

/**
 * Receives the outcome of a certificate validation.
 */
public interface CertificateValidationCompletionHandler {
    void onSuccess();

    void onError(CertificateValidationException exception);
}
