/*
 * Read-only emergency number entry parsed from a SoapObject with optional Type and Number
 * children; either field stays null when its element is missing.
 */
package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
 * Emergency number.
 */
public class EmergencyNumber
{
    private String mType;

    private String mNumber;

    /**
     * Package-private, so only code in this package creates instances, and there are no setters.
     */
    EmergencyNumber(SoapObject soapObject)
    {
        if (soapObject.hasProperty("Type"))
        {
            mType = soapObject.getPrimitivePropertyAsString("Type");
        }

        if (soapObject.hasProperty("Number"))
        {
            mNumber = soapObject.getPrimitivePropertyAsString("Number");
        }
    }

    /**
     * Gets the number.
     * 
     * @return The number.
     */
    public String getNumber()
    {
        return mNumber;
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
