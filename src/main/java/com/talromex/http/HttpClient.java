package com.talromex.http;

/**
 * RetrofitClient 的旧名。
 */
public class HttpClient extends RetrofitClient {

    private HttpClient() {
    }
}
