package com.jaltatia.clientservices.network.http;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * Class which contains all data required to perform an HttpRequest to the server
 */
class Request
{
    private URI uri;

    private String data;
    private RequestType method;
    private String username;
    private String password;
    /**
     * One value per name: adding a name again replaces the earlier value. HashMap order is
     * unspecified, so header order is not guaranteed.
     */
    private Map<String, String> headers = new HashMap<String, String>();
    
    enum RequestType { GET, POST, PUT, DELETE, OPTIONS, HEAD, TRACE }
    
    /**
     * Constructor
     * @param url url to be used for send request
     * @param data request data to be sent
     * @param requestMethod request method: GET, POST, PUT, DELETE, OPTIONS, HEAD or TRACE
     * @param username username of authenticated user
     * @param password password of authenticated user
     * @throws URISyntaxException invalid url string
     */
    Request(String url, String data, String requestMethod, String username, String password) throws URISyntaxException
    {
        // Throws URISyntaxException for a malformed url.
        this.uri = new URI(url);
        this.data = data;
        // Matching is case-insensitive, so "post" works. An unknown name throws
        // IllegalArgumentException.
        this.method = RequestType.valueOf(requestMethod.toUpperCase());
        this.username = username;
        this.password = password;
    }
    
    /**
     * Adds a header into the map of headers which is an optional part of HttpRequest
     * @param headerName name of the header to be added
     * @param headerValue headers value
     */
    void addHeader(String headerName, String headerValue)
    {
        headers.put(headerName, headerValue);
    }
    
    String getData()
    {
        return data;
    }

    Map<String, String> getHeaders()
    {
        // Returns the map itself, so changes made through it affect this request.
        return headers;
    }

    RequestType getMethod()
    {
        return method;
    }

    String getPassword()
    {
        return password;
    }

    URI getUri()
    {
        return uri;
    }

    String getUsername()
    {
        return username;
    }

    @Override
    public String toString()
    {
        // Username and password are deliberately left out, while the data is included.
        return "Request{" +
                "data='" + data + '\'' +
                ", method=" + method +
                ", uri=" + uri +
                ", headers=" + headers +
                '}';
    }
}
