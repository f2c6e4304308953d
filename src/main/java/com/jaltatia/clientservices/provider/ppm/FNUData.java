package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
 * FNU data.
 */
public class FNUData
{
    private String mParameter;

    private boolean mRequired;

    private String mType;

    FNUData(SoapObject soapObject)
    {
        if (soapObject.hasProperty("Parameter"))
        {
            mParameter = soapObject.getPrimitivePropertyAsString("Parameter");
        }

        if (soapObject.hasProperty("Required"))
        {
            // Only the exact text "true" gives true. An absent Required leaves the flag false.
            mRequired = soapObject.getPrimitivePropertyAsString("Required").equals("true");
        }

        if (soapObject.hasProperty("MustComplete"))
        {
            // The type is taken from the MustComplete element, not from one named Type, and
            // getType returns that text.
            mType = soapObject.getPrimitivePropertyAsString("MustComplete");
        }
    }

    /**
     * Gets the parameter.
     * 
     * @return The parameter.
     */
    public String getParameter()
    {
        return mParameter;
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

    /**
     * Indicates whether this is required.
     * 
     * @return @b true if required, @b false otherwise.
     */
    public boolean isRequired()
    {
        return mRequired;
    }
}
