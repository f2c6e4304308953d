package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
 * Handle.
 */
public class Handle
{
    /**
     * SOAP attribute name: @c Handle.
     */
    private static final String PROPERTY_HANDLE = "Handle";

    /**
     * SOAP attribute name: @c HandleSubtype.
     */
    private static final String PROPERTY_SUBTYPE = "HandleSubtype";

    /**
     * SOAP attribute name: @c HandleType.
     */
    private static final String PROPERTY_TYPE = "HandleType";

    /**
     * There are no setters, and the constructor is package-private, so only this package creates
     * Handle objects, and only from SOAP.
     */
    private String mHandle;

    private String mType;

    private String mSubtype;

    /**
     * Parses one entry of a contact's Handles list. An absent property leaves its field null, so
     * any getter may return null.
     */
    Handle(SoapObject soapObject)
    {
        if (soapObject.hasProperty(PROPERTY_HANDLE))
        {
            mHandle = soapObject.getPrimitivePropertyAsString(PROPERTY_HANDLE);
        }

        if (soapObject.hasProperty(PROPERTY_TYPE))
        {
            mType = soapObject.getPrimitivePropertyAsString(PROPERTY_TYPE);
        }

        if (soapObject.hasProperty(PROPERTY_SUBTYPE))
        {
            mSubtype = soapObject.getPrimitivePropertyAsString(PROPERTY_SUBTYPE);
        }
    }

    /**
     * Gets the handle.
     * 
     * @return The handle.
     */
    public String getHandle()
    {
        return mHandle;
    }

    /**
     * Gets the subtype.
     * 
     * @return The subtype.
     */
    public String getSubtype()
    {
        return mSubtype;
    }

    /**
     * Gets the type.
     * 
     * @return The type.
     */
    public String getType()
    {
        return mType;
    }
}
