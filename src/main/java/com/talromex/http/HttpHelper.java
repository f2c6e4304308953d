package com.talromex.http;

import com.talromex.util.LogUtil;

import cxhttp.conn.ConnectTimeoutException;
import cxhttp.params.BasicHttpParams;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class HttpHelper {
    public static String post(String url, String params) throws ConnectTimeoutException, IOException {
        cxhttp.q response = null;

        cxhttp.params.d_2.a(new BasicHttpParams(), 60 * 1000);

        response = execute(url, params, createHttpClient());

        if (response == null) {
            new IllegalArgumentException("resp is null in function request");
            return "";
        } else {
            String postString = cxhttp.util.d_2.a(response.getEntity(), "utf-8");
            return postString;
        }
    }

    private static cxhttp.q execute(String url, String params, cxhttp.impl.client.d_2 mClient)
            throws IOException {
        cxhttp.client.c.i req = new cxhttp.client.c.i(url);
        req.a(new cxhttp.entity.f(params, Charset.defaultCharset()));

        LogUtil.debug("request_url", req.getURI().toString() + " " + req.b());

        return mClient.a(req);
    }

    private static cxhttp.impl.client.d_2 createHttpClient() {
        cxhttp.b.e_2 schemeRegistry = cxhttp.b.e_2.b();
        schemeRegistry.a("http", new cxhttp.conn.a.c_2());
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());

            TrustAllCertificates myTrustManager = new TrustAllCertificates();
            cxhttp.conn.ssl.e_2 socketFactory = cxhttp.conn.ssl.f.b();
            socketFactory.b();

            socketFactory.a(trustStore, myTrustManager);
            SSLContext sslContext = socketFactory.a();

            schemeRegistry.a("https", new cxhttp.conn.ssl.d_2(sslContext, cxhttp.conn.ssl.d_2.a));
        } catch (KeyStoreException e) {
            throw new RuntimeException(e);
        } catch (KeyManagementException e) {
            throw new RuntimeException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        cxhttp.impl.client.d_2 httpInstance;
        cxhttp.b.d_2 registry = schemeRegistry.a();
        cxhttp.impl.conn.p ccm = new cxhttp.impl.conn.p(registry);
        cxhttp.impl.client.i builder = cxhttp.impl.client.i.b();
        builder.a(ccm);
        httpInstance = builder.a();

        return httpInstance;
    }
}
