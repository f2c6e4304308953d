/*
 * TrustStrategy whose isTrusted returns true for any chain and auth type. HttpHelper passes it
 * into the TLS context it builds for https URLs, so server chains are accepted without being
 * checked against a trust store.
 */
package com.talromex.http;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

final class TrustAllCertificates implements org.apache.http.conn.ssl.TrustStrategy {

  @Override
  public boolean isTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    return true;
  }

}
