package com.jaltatia.clientservices.network.exceptions;

/**
 * This exception represents the unsupported HTTP method that was used in HttpRequest
 */
public class UnsupportedHttpMethodException extends Exception
{
    /**
     * A fixed serial version keeps serialized instances compatible across builds.
     */
    private static final long serialVersionUID = 6136959093620791458L;

    public UnsupportedHttpMethodException()
    {
        super();
    }
    
    public UnsupportedHttpMethodException(String msg)
    {
        super(msg);
    }
}
