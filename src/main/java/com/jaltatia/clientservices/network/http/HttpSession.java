package com.jaltatia.clientservices.network.http;

import android.util.Log;

import com.jaltatia.clientservices.network.security.IntegratedSSLSocketFactory;
import com.jaltatia.clientservices.provider.certificate.CertificateManager;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * This class allows the native layer to send HTTP requests on the new thread (HttpTask) and receive a response or error in a callback
 */
public class HttpSession
{    
    private static final int HTTP_DEFAULT_PORT = 80;
    private static final int HTTPS_DEFAULT_PORT = 443;
    private static final String HTTP_PATTERN = "http";
    private static final String HTTPS_PATTERN = "https";
    
    /**
     * Holds the in-flight tasks for cancelAll. Every access locks the set itself.
     */
    private final Set<HttpTask> tasks = new HashSet<HttpTask>();
            
    /**
     * Configurable connect timeout in milliseconds until a connection is established.
     * A timeout value of zero is interpreted as an infinite timeout.
     */
    private static final int CONNECT_TIMEOUT = 60000;
    
    /**
     * Defines the configurable timeout in milliseconds for reading data
     */
    private static final int READ_TIMEOUT = 60000;
    
    /**
     * One client is shared by all tasks, each running on its own thread.
     */
    private HttpClient httpClient;
    
    /**
     * Creates a HttpSession whose HTTPS connections use the given certificate manager.
     * @param certificateProvider the provider of client and server certificates
     */
    public HttpSession(CertificateManager certificateProvider) throws KeyStoreException, CertificateException, 
            NoSuchAlgorithmException, IOException, UnrecoverableKeyException, KeyManagementException
    {
        Log.d(HttpSession.class.getSimpleName(), "Creating and initializing HttpSession");
        
        // Setup HTTP/HTTPS scheme registry
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        // Plain http uses port 80 by default. https uses the certificate manager's socket factory
        // on port 443.
        schemeRegistry.register(new Scheme(HTTP_PATTERN, PlainSocketFactory.getSocketFactory(), HTTP_DEFAULT_PORT));
        IntegratedSSLSocketFactory sslSocketFactory = new IntegratedSSLSocketFactory(certificateProvider);
        schemeRegistry.register(new Scheme(HTTPS_PATTERN, sslSocketFactory, HTTPS_DEFAULT_PORT));

        // Setup timeouts
        BasicHttpParams httpParams = new BasicHttpParams();
        // Both timeouts are 60 s. Zero would mean waiting forever.
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParams, READ_TIMEOUT);
        
        // The thread-safe manager is required because concurrent tasks execute against the same
        // client.
        ThreadSafeClientConnManager clientConnectionManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
        
        // Initialize client
        httpClient = new DefaultHttpClient(clientConnectionManager, httpParams);
    }
    
    /**
     * Tasks stay in the set until their own thread removes them. removeTask takes the same lock,
     * so the loop is never modified mid-iteration.
     */
    public void cancelAll()
    {
        synchronized(tasks)
        {
            for (HttpTask task : tasks)
            {
                task.cancel();
            }
        }
    }
    
    /**
     * Called by each HttpTask when its run ends, however it ends.
     */
    void removeTask(HttpTask task)
    {
        synchronized (tasks)
        {
            tasks.remove(task);
        }
    }
    
    /**
     * Sends HTTP request on the new thread
     * @param request request that needs to be sent to the server
     * @param HttpTaskHandler By this interface callback onResponse and onError was invoked
     */
    public HttpTask sendRequest(Request request, IHttpTaskHandler HttpTaskHandler)
    {
        Log.d(HttpSession.class.getSimpleName(), "Sending HttpRequest on new thread : " + request);
        // An unsupported method is reported to the handler synchronously, inside this constructor
        // call.
        HttpTask httpTask = new HttpTask(httpClient, request, HttpTaskHandler, this);
        
        // register before starting so the task's own removal cannot run first
        synchronized(tasks)
        {
            tasks.add(httpTask);
        }
        
        // A new thread is started for every request, with no pooling.
        new Thread(httpTask).start();
        
        return httpTask;
    }
}
