/*
 * Hands an HTTP task's response or error to native methods; the long given to the constructor is
 * stored in requestWrapperPtr, which no Java code here reads.
 */
package com.jaltatia.clientservices.network.http;

public class NativeHttpTaskHandler implements IHttpTaskHandler
{
    private long requestWrapperPtr;
    
    public NativeHttpTaskHandler (long requestPtr)
    {
        this.requestWrapperPtr = requestPtr;
    }
    
    @Override
    public native void onResponse(Response response);

    @Override
    public native void onError(Throwable ex);
}
