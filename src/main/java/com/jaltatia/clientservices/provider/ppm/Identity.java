/*
 * Read-only identity record holding an address and a type string parsed from a SoapObject. Each
 * stays null when its Address or Type child is missing.
 */
package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
 * Identity record.
 */
public class Identity
{
    private String mAddress;

    private String mType;

    /**
     * Package-private; instances come only from parsing, since there are no setters.
     */
    Identity(SoapObject soapObject)
    {
        if (soapObject.hasProperty("Address"))
        {
            mAddress = soapObject.getPrimitivePropertyAsString("Address");
        }

        if (soapObject.hasProperty("Type"))
        {
            mType = soapObject.getPrimitivePropertyAsString("Type");
        }
    }

    /**
     * Gets the address.
     * 
     * @return The address.
     */
    public String getAddress()
    {
        return mAddress;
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
