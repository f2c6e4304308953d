package com.talromex.http;

/**
 * RetrofitClient 的旧名。
 */
public class ApiClient extends RetrofitClient {

    private ApiClient() {
    }
}
