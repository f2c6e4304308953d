/*
 * Read-only feature record parsed from a SoapObject with FeatureName, FeatureVersion and
 * FeatureValue children. Name and value stay null when their element is missing.
 */
package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
 * Feature data.
 */
public class Feature
{
    private String mName;

    private int mVersion;

    private String mValue;

    Feature(SoapObject soapObject)
    {
        if (soapObject.hasProperty("FeatureName"))
        {
            mName = soapObject.getPrimitivePropertyAsString("FeatureName");
        }

        if (soapObject.hasProperty("FeatureVersion"))
        {
            String version = soapObject.getPrimitivePropertyAsString("FeatureVersion");

            // FeatureVersion must be a decimal integer: "3" gives 3, while text such as "3.1"
            // makes Integer.parseInt throw NumberFormatException out of the constructor. When the
            // element is absent the version stays 0.
            mVersion = Integer.parseInt(version);
        }

        if (soapObject.hasProperty("FeatureValue"))
        {
            mValue = soapObject.getPrimitivePropertyAsString("FeatureValue");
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
     * Gets the value.
     * 
     * @return The value.
     */
    public String getValue()
    {
        return mValue;
    }

    /**
     * Gets the version.
     * 
     * @return The version.
     */
    public int getVersion()
    {
        return mVersion;
    }
}
