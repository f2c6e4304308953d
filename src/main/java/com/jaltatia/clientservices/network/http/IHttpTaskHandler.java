package com.jaltatia.clientservices.network.http;

/**
 * Interface which has to be implemented in order to receive http response from HttpTask 
 */
interface IHttpTaskHandler
{
    /**
     * Runs on the task's thread. onError for an unsupported method runs synchronously inside
     * sendRequest.
     */
    void onResponse(Response response);
    
    void onError(Throwable cause);
}
