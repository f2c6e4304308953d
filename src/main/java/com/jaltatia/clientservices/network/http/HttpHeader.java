package com.jaltatia.clientservices.network.http;

/**
 * A header of an HTTP response.
 */
public class HttpHeader {
    private final String mName;
    private final String mValue;

    public HttpHeader(String name, String value) {
        mName = name;
        mValue = value;
    }
}
