package jni.http;

import java.security.KeyStore;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The HttpClient of RtcHttpClient for https URLs: https on the URL's port (443 when it names
 * none), checked against the given trust store, or the system's when it is null.
 */
public class DefaultHttpsClient {
	private static final int TIMEOUT_MS = 10 * 1000;

	public static HttpClient create(int port, KeyStore trustStore) {
		SSLSocketFactory ssl;
		try {
			ssl = trustStore == null ? SSLSocketFactory.getSocketFactory() : new SSLSocketFactory(trustStore);
		} catch (Exception e) {
			throw new IllegalStateException("https trust store", e);
		}
		SchemeRegistry schemes = new SchemeRegistry();
		schemes.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
		schemes.register(new Scheme("https", port > 0 ? port : 443, ssl));

		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
		return new DefaultHttpClient(new PoolingClientConnectionManager(schemes), params);
	}
}
