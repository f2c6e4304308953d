/*
 * Synchronous HTTP POST built on the Apache HttpClient 4 API. createHttpClient builds a client
 * with a pooling connection manager whose registry holds plain HTTP and, for https URLs, a TLS
 * socket factory; execute posts the body, and post reads the reply entity as a UTF-8 string. A new
 * client and pool are built on every call. The calling thread is blocked, which is why
 * BaseRequestTask calls post from doInBackground.
 */
package com.talromex.http;

import com.talromex.util.LogUtil;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.params.BasicHttpParams;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class HttpHelper {
    public static String post(String url, String params) throws ConnectTimeoutException, IOException {
        org.apache.http.HttpResponse response = null;

        org.apache.http.params.HttpConnectionParams.setConnectionTimeout(new BasicHttpParams(), 60 * 1000);

        // The https check is a case-sensitive prefix test on the URL.
        response = execute(url, params, createHttpClient(url.startsWith("https")));

        if (response == null) {
            new IllegalArgumentException("resp is null in function request");
            // A null response gives an empty string, which callers treat as a body with no
            // respCode.
            return "";
        } else {
            // The reply is decoded as UTF-8, while the request body is encoded with the platform
            // default charset.
            String postString = org.apache.http.util.EntityUtils.toString(response.getEntity(), "utf-8");
            return postString;
        }
    }

    private static org.apache.http.HttpResponse execute(String url, String params, org.apache.http.impl.client.CloseableHttpClient mClient)
            throws IOException {
        org.apache.http.client.methods.HttpPost req = new org.apache.http.client.methods.HttpPost(url);
        req.setEntity(new org.apache.http.entity.StringEntity(params, Charset.defaultCharset()));

        LogUtil.debug("request_url", req.getURI().toString() + " " + req.getMethod());

        return mClient.execute(req);
    }

    private static org.apache.http.impl.client.CloseableHttpClient createHttpClient(boolean https) {
        org.apache.http.config.RegistryBuilder<org.apache.http.conn.socket.ConnectionSocketFactory> schemeRegistry = org.apache.http.config.RegistryBuilder.create();
        schemeRegistry.register("http", new org.apache.http.conn.socket.PlainConnectionSocketFactory());
        // the TLS socket factory only for an https address (the platform's legacy org.apache.http classes clash with it)
        if (https) try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());

            TrustAllCertificates myTrustManager = new TrustAllCertificates();
            org.apache.http.conn.ssl.SSLContextBuilder socketFactory = org.apache.http.conn.ssl.SSLContexts.custom();
            socketFactory.useTLS();

            // The TrustAllCertificates strategy decides on server chains; it returns true for any
            // chain.
            socketFactory.loadTrustMaterial(trustStore, myTrustManager);
            SSLContext sslContext = socketFactory.build();

            // ALLOW_ALL_HOSTNAME_VERIFIER skips matching the certificate against the host name.
            schemeRegistry.register("https", new org.apache.http.conn.ssl.SSLConnectionSocketFactory(sslContext, org.apache.http.conn.ssl.SSLConnectionSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER));
        } catch (KeyStoreException e) {
            // The checked exceptions are wrapped as unchecked ones, so they pass through post's
            // throws clause.
            throw new RuntimeException(e);
        } catch (KeyManagementException e) {
            throw new RuntimeException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        org.apache.http.impl.client.CloseableHttpClient httpInstance;
        org.apache.http.config.Registry<org.apache.http.conn.socket.ConnectionSocketFactory> registry = schemeRegistry.build();
        // The pool serves only this client; the registry decides which schemes it can open.
        org.apache.http.impl.conn.PoolingHttpClientConnectionManager ccm = new org.apache.http.impl.conn.PoolingHttpClientConnectionManager(registry);
        org.apache.http.impl.client.HttpClientBuilder builder = org.apache.http.impl.client.HttpClientBuilder.create();
        builder.setConnectionManager(ccm);
        httpInstance = builder.build();

        return httpInstance;
    }
}
