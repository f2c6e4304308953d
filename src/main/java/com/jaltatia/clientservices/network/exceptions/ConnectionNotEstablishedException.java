package com.jaltatia.clientservices.network.exceptions;

/**
 * This exception represents the lack of an established connection
 */
public class ConnectionNotEstablishedException extends Exception
{
    /**
     * A fixed serial version keeps serialized instances compatible across builds.
     */
    private static final long serialVersionUID = 6136959093620791248L;

    public ConnectionNotEstablishedException()
    {
        super();
    }

    public ConnectionNotEstablishedException(String msg)
    {
        super(msg);
    }
}
