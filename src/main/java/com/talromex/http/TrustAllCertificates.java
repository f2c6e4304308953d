package com.talromex.http;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

final class TrustAllCertificates implements cxhttp.conn.ssl.h {

  @Override
  public boolean a(X509Certificate[] chain, String authType) throws CertificateException {
    return true;
  }

}
