/*
 * Holds one reply from the server: its status code, its body text and its headers copied into
 * HttpHeader objects.
 */
package com.jaltatia.clientservices.network.http;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Response class which represents an instance of response returned by server
 */
class Response
{
    private int responseCode;
    private String response;
    /**
     * Filled once in the constructor; in this class only toString reads it.
     */
    private List<HttpHeader> headersList;
    
    
    Response(int responseCode, String response, Header[] headers)
    {
        this.responseCode = responseCode;
        this.response = response;
        headersList = new ArrayList<HttpHeader>();
        
        // Each header's name and value are copied into a new HttpHeader, so the list keeps none of
        // the library's Header objects; an empty array gives an empty list.
        for (Header header : headers)
        {
            headersList.add(new HttpHeader(header.getName(), header.getValue()));
        }
    }

    String getResponse()
    {
        return response;
    }
    
    int getResponseCode()
    {
        return responseCode;
    }

    @Override
    public String toString()
    {
        return "Response{" +
                "responseCode=" + responseCode +
                ", response='" + response + '\'' +
                ", headersList=" + headersList +
                '}';
    }
}
