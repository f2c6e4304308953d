/*
 * Read-only maintenance entry of scope, name and value strings parsed from a SoapObject's MDScope,
 * MDName and MDValue children.
 */
package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
 * Maintenance information.
 */
public class MaintenanceData
{
    private String mScope;

    private String mName;

    private String mValue;

    /**
     * Reads each child only if it is present, so an element without one leaves that field null.
     * Values are kept as text with no conversion.
     */
    MaintenanceData(SoapObject soapObject)
    {
        if (soapObject.hasProperty("MDScope"))
        {
            mScope = soapObject.getPrimitivePropertyAsString("MDScope");
        }

        if (soapObject.hasProperty("MDName"))
        {
            mName = soapObject.getPrimitivePropertyAsString("MDName");
        }

        if (soapObject.hasProperty("MDValue"))
        {
            mValue = soapObject.getPrimitivePropertyAsString("MDValue");
        }
    }

    /**
     * Gets the name.
     * 
     * @return The name.
     */
    public String getName()
    {
        return mName;
    }

    /**
     * Gets the scope.
     * 
     * @return The scope.
     */
    public String getScope()
    {
        return mScope;
    }

    /**
     * Gets the value.
     * 
     * @return The value.
     */
    public String getValue()
    {
        return mValue;
    }
}
