package com.jaltatia.clientservices.network.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Runs one request on its own thread, reports the outcome to the handler and then deregisters from
 * its session.
 */
class HttpTask implements Runnable
{
    private static final String ENCODING_TYPE = "UTF-8";
    private HttpUriRequest httpRequest;
    private final String data;
    private IHttpTaskHandler IHttpTaskHandler;
    private HttpClient httpClient;
    private final Map<String, String> headers;
    private HttpContext context;
    private HttpSession httpSession;
    
    /**
     * Constructor 
     * @param httpClient HttpClient which is initialized in the HttpSession class 
     * @param request request describing the HTTP call (GET, POST, PUT, DELETE, OPTIONS, HEAD, TRACE)
     * @param httpTaskHandler By this interface callback onResponse and onError was invoked
     * @param httpSession A reference to the parent HttpSession object
     */
    public HttpTask(HttpClient httpClient, Request request, IHttpTaskHandler httpTaskHandler, HttpSession httpSession)
    {
        this.httpClient = httpClient;
        this.httpRequest = HttpRequestFactory.createRequest(request, httpTaskHandler);
        this.IHttpTaskHandler = httpTaskHandler;
        this.httpSession = httpSession;
        this.data = request.getData();
        this.headers = request.getHeaders();
        
        this.context = new BasicHttpContext();
        
        CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
        // These credentials are offered for any host, port and realm.
        credentialsProvider.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(request.getUsername(), request.getPassword()));
        context.setAttribute(ClientContext.CREDS_PROVIDER, credentialsProvider);
    }
    
    /**
     * Add headers into the HttpRequest
     * @param request
     */
    private void setHeaders(HttpUriRequest request)
    {
        // addHeader appends headers rather than replacing them, one per map entry.
        for(Map.Entry<String, String> header : headers.entrySet())
        {
            request.addHeader(header.getKey(), header.getValue());
        }
    }

    /**
     * Attach the request data as body if the method supports one
     * @param request
     * @throws UnsupportedEncodingException
     */
    private void setPayload(HttpUriRequest request) throws UnsupportedEncodingException
    {
        // Among the supported methods only POST and PUT carry a body. For all other methods the
        // data is ignored.
        if (request instanceof HttpEntityEnclosingRequestBase)
        {
            HttpEntityEnclosingRequestBase entityRequest = (HttpEntityEnclosingRequestBase)request;
            StringEntity entity = new StringEntity(data, ENCODING_TYPE);
            entityRequest.setEntity(entity);
        }
    }
    
    /**
     * Cancel the request
     */
    public void cancel()
    {
        // An abort during execute surfaces in run as an IOException, so the handler receives
        // onError.
        httpRequest.abort();
    }
    
    /**
     * Execute sending of HttpRequest on the separate thread
     */
    public void run()
    {
        // Only IOException becomes onError. Deregistration happens on every exit.
        try
        {
            setHeaders(httpRequest);
            setPayload(httpRequest);
            
            HttpResponse response = httpClient.execute(httpRequest, context);
            // A response without a body gets an empty string rather than null.
            HttpEntity httpEntity = response.getEntity();
            
            if (httpEntity != null)
            {
                //Also includes headers in response
                IHttpTaskHandler.onResponse(new Response(response.getStatusLine().getStatusCode(), 
                        EntityUtils.toString(httpEntity, ENCODING_TYPE), response.getAllHeaders()));
                //Ensure that the entire content of httpEntity was consumed, so underlying connection can be released to connection manager
                httpEntity.consumeContent();
            }
            else
            {
                //No entity, so respond with an empty string
                IHttpTaskHandler.onResponse(new Response(response.getStatusLine().getStatusCode(), "", response.getAllHeaders()));
            }
            
            
        }
        catch (IOException io)
        {
            // Cancelled requests also end up here.
            IHttpTaskHandler.onError(io);
        }
        finally
        {
            httpSession.removeTask(this);
        }
    }
}
