package com.jaltatia.clientservices.network.http;

import com.jaltatia.clientservices.network.exceptions.UnsupportedHttpMethodException;

import java.net.URI;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpTrace;
import org.apache.http.client.methods.HttpUriRequest;

class HttpRequestFactory
{
    /**
     * Creates HttpUriRequest from an instance of a Request object
     * @param request request to convert
     * @param HttpTaskHandler receives an error if the method is not supported
     * @return HttpUriRequest of one of the seven supported HTTP methods (GET, POST, PUT, DELETE, OPTIONS, HEAD, TRACE)
     */
    static HttpUriRequest createRequest(Request request, IHttpTaskHandler HttpTaskHandler)
    {
        // Stays null when no case matches. The handler then gets onError and the caller receives
        // null.
        HttpUriRequest httpUriRequest = null;
        Request.RequestType method = request.getMethod();
        URI uri = request.getUri();
        
        // A null method throws NullPointerException here before any case runs.
        switch (method)
        {
            case GET:
                httpUriRequest = new HttpGet(uri);
                break;
            case POST:
                httpUriRequest = new HttpPost(uri);
                break;
            case PUT:
                httpUriRequest = new HttpPut(uri);
                break;
            case DELETE:
                httpUriRequest = new HttpDelete(uri);
                break;
            case OPTIONS:
                httpUriRequest = new HttpOptions(uri);
                break;
            case HEAD:
                httpUriRequest = new HttpHead(uri);
                break;
            case TRACE:
                httpUriRequest = new HttpTrace(uri);
                break;
            // Every RequestType constant has a case, so this branch is reached only if a constant
            // is added without a matching case.
            default:
                HttpTaskHandler.onError(new UnsupportedHttpMethodException("HTTP method not supported"));
        }
        return httpUriRequest;
    }
}
