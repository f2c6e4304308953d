package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
 * Number format rule.
 */
public class NumberFormatRule
{
    private int mExtLength;

    private String mInterLocation;

    private String mIntraLocation;

    NumberFormatRule(SoapObject soapObject)
    {
        if (soapObject.hasProperty("ExtLength"))
        {
            String extLength = soapObject.getPrimitivePropertyAsString("ExtLength");

            // A non-numeric or out-of-range value throws NumberFormatException and aborts the
            // constructor. An absent ExtLength leaves 0.
            mExtLength = Integer.parseInt(extLength);
        }

        if (soapObject.hasProperty("InterLocation"))
        {
            // The inter and intra formats are kept as the received text, with no parsing or check.
            mInterLocation = soapObject.getPrimitivePropertyAsString("InterLocation");
        }

        if (soapObject.hasProperty("IntraLocation"))
        {
            mIntraLocation = soapObject.getPrimitivePropertyAsString("IntraLocation");
        }
    }

    /**
     * Gets the extension length.
     * 
     * @return The extension length.
     */
    public int getExtensionLength()
    {
        return mExtLength;
    }

    /**
     * Gets the inter-domain format.
     * 
     * @return The inter-domain format.
     */
    public String getInterDomainFormat()
    {
        return mInterLocation;
    }

    /**
     * Gets the intra-domain format.
     * 
     * @return The intra-domain format.
     */
    public String getIntraDomainFormat()
    {
        return mIntraLocation;
    }
}
