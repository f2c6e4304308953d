package com.jaltatia.clientservices.provider.ppm;

import android.net.http.AndroidHttpClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.transport.ServiceConnection;
import org.ksoap2.transport.Transport;
import org.xmlpull.v1.XmlPullParserException;

/**
 * kSOAP transport for the PPM service that uses Android's Apache HTTP client,
 * {@code android.net.http.AndroidHttpClient}.
 */
class PPMTransport
    extends Transport
{
    /**
     * 10000 ms, that is 10 seconds, used for both the connect timeout and the socket read timeout.
     */
    private static final int PPM_REQUEST_TIMEOUT_MS = 10000;
    
    private UsernamePasswordCredentials mCredentials;

    /**
     * Rebuilt together with mCredentialsProvider by updateCredentialsContext. While it is null,
     * requests are executed without a credentials context.
     */
    HttpContext mCredentialsContext;

    CredentialsProvider mCredentialsProvider;

    private AndroidHttpClient mHttpClient;

    /**
     * Guarded by this. Holds requests that are currently executing so close() can abort them.
     */
    ArrayList<HttpRequestBase> mPendingRequests;

    URI mURI;

    public PPMTransport ()
    {
        // This agent string is the same default that setUserAgent restores for null or empty
        // input.
        mHttpClient = AndroidHttpClient.newInstance ("ksoap2-android/2.6.0+");
        
        mPendingRequests = new ArrayList<HttpRequestBase> ();
        
        configureHttpClient (mHttpClient);
    }

    @Override
    public void call (String soapAction, SoapEnvelope envelope)
        throws IOException, XmlPullParserException
    {
        // No extra headers and no output file.
        call (soapAction, envelope, null);
    }
    
    /**
     * Aborts all pending requests and closes the HTTP client.
     */
    public void close ()
    {
        ArrayList<HttpRequestBase> pending;
        
        synchronized (this)
        {
            // A copy needed to prevent concurrency issues
            pending = new ArrayList<HttpRequestBase> (mPendingRequests);
        }
        
        // Aborting outside the lock lets the finally block in call take the lock and remove each
        // aborted request without waiting.
        for (HttpRequestBase request : pending)
            request.abort ();
        
        if (mHttpClient != null)
            mHttpClient.close ();
    }

    /**
     * Applies the connection and socket timeouts to the client.
     * 
     * @param client
     *      The client to configure.
     */
    void configureHttpClient (AndroidHttpClient client)
    {
        HttpParams parameters = client.getParams ();
        
        HttpConnectionParams.setConnectionTimeout (parameters, PPM_REQUEST_TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout (parameters, PPM_REQUEST_TIMEOUT_MS);
    }

    @Override
    public String getHost ()
    {
        // Throws NullPointerException until setURI has been called.
        return mURI.getHost ();
    }

    HttpClient getHttpClient ()
    {
        return mHttpClient;
    }

    @Override
    public String getPath ()
    {
        return mURI.getPath ();
    }

    @Override
    public int getPort ()
    {
        return mURI.getPort ();
    }
    
    /**
     * Requests are sent through the Apache HTTP client, so kSOAP's ServiceConnection path is
     * unused. Any request for a connection fails with IOException.
     */
    @Override
    public ServiceConnection getServiceConnection ()
        throws IOException
    {
        throw new IOException ("Not using ServiceConnection");
    }

    /**
     * Sets the credentials used for the basic authentication scheme.
     * 
     * @param username
     *      The username used in the credentials.
     * 
     * @param password
     *      The password used in the credentials.
     */
    public void setCredentials (String username, String password)
    {
        // Replaces any earlier credentials. The context is rebuilt right away so the new pair
        // applies to the current URI.
        mCredentials = new UsernamePasswordCredentials (username, password);
        
        updateCredentialsContext ();
    }
    
    /**
     * Sets {@code uri} as the URI of the web service end point.
     * 
     * @param uri
     *      The URI used as the service end point.
     */
    public void setURI (URI uri)
    {
        mURI = uri;
        
        // Keeps the inherited URL in step with mURI. A null uri throws NullPointerException here.
        setUrl (mURI.toString ());
        
        updateCredentialsContext ();
    }

    /**
     * Sets a User-Agent value to replace the user agent setting for client transport.
     * 
     * <p>
     * You may use an empty value, {@code null} or "", to reset this to its default
     * value of "ksoap2-android/2.6.0+".
     * </p>
     * 
     * @param agent
     *      The new value used for the user agent.
     */
    public void setUserAgent (String agent)
    {
        // Null or empty input restores the default agent, so the header is never set to an empty
        // value.
        if ((agent == null) || (agent.length () == 0))
            agent = "ksoap2-android/2.6.0+";
        
        HttpProtocolParams.setUserAgent (mHttpClient.getParams (), agent);
    }
    
    /**
     * Rebuilds the credentials context from the current URI and credentials, or
     * clears it if either is missing.
     */
    void updateCredentialsContext ()
    {
        // The context exists only while both a URI and credentials are set. Otherwise both fields
        // are cleared together.
        if ((mURI != null) && (mCredentials != null)) {
            // A URI without an explicit port gives port -1, which AuthScope treats as any port on
            // that host.
            AuthScope scope = new AuthScope (mURI.getHost (), mURI.getPort ());
            
            mCredentialsProvider = new BasicCredentialsProvider ();
            
            mCredentialsContext = new BasicHttpContext ();
            
            mCredentialsProvider.setCredentials (scope, mCredentials);
            
            mCredentialsContext.setAttribute (ClientContext.CREDS_PROVIDER,
                                              mCredentialsProvider);
        } else {
            mCredentialsProvider = null;
            mCredentialsContext = null;
        }
    }
    
    @Override
    public List call (String soapAction, SoapEnvelope envelope, List headers)
        throws IOException, XmlPullParserException
    {
        return call (soapAction, envelope, headers, null);
    }

    @Override
    public List call (String soapAction,
                      SoapEnvelope envelope,
                      List headers,
                      File outputFile)
        throws IOException, XmlPullParserException
    {
        byte[] requestData = createRequestData (envelope, "UTF-8");

        requestDump = ((debug) ? new String (requestData) : null);
        
        // Cleared first so that a call which fails does not leave the previous response visible.
        responseDump = null;

        HttpPost httpRequest = new HttpPost (mURI);

        ByteArrayEntity entity = new ByteArrayEntity (requestData);

        httpRequest.setEntity (entity);

        // Registered before execute so that close() on another thread can abort this request while
        // it is blocked.
        synchronized (this)
        {
            mPendingRequests.add (httpRequest);
        }

        HttpResponse response;
        
        try
        {
            response = mHttpClient.execute (httpRequest, mCredentialsContext);
        }
        finally
        {
            // Removal runs in finally so that requests which throw or are aborted do not stay in
            // the pending list.
            synchronized (this)
            {
                mPendingRequests.remove (httpRequest);
            }
        }

        // The body is read whatever the HTTP status code; parseResponse decides the outcome.
        InputStream responseStream = response.getEntity ().getContent ();

        // In debug mode the body is copied in full before parsing so it can be kept as text.
        if (debug)
        {
            OutputStream responseBuffer;

            // The 262144-byte (256 KiB) initial capacity only sizes the buffer at the start; it
            // grows for larger bodies.
            if (outputFile == null)
                responseBuffer = new ByteArrayOutputStream (262144);
            else
                responseBuffer = new FileOutputStream (outputFile);

            byte[] responseBytes = new byte[256];
            int read;

            // Copies in 256-byte chunks until read returns -1 at end of stream.
            while ((read = responseStream.read (responseBytes, 0, 256)) != -1)
            {
                responseBuffer.write (responseBytes, 0, read);
            }

            responseBuffer.flush ();

            if (responseBuffer instanceof ByteArrayOutputStream)
                responseBytes = ((ByteArrayOutputStream) responseBuffer)
                        .toByteArray ();

            responseDump = new String (responseBytes);

            responseStream.close ();

            // The original stream has been consumed, so parsing reads from the in-memory copy.
            responseStream = new ByteArrayInputStream (responseBytes);
        }

        parseResponse (envelope, responseStream);
        
        // Arrays.asList returns a fixed-size list backed by the header array.
        return Arrays.asList (response.getAllHeaders ());
    }
}
