package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
 * Line preferences.
 */
public class LinePreferences
{
    private boolean mCallAppPreference;

    private boolean mBridgeAppPreference;

    LinePreferences(SoapObject soapObject)
    {
        if (soapObject.hasProperty("callAppPreference"))
        {
            // Only the lowercase text "y" gives true. "Y", "yes" or "true" give false, as does an
            // absent element.
            mCallAppPreference = soapObject.getPrimitivePropertyAsString("callAppPreference").equals("y");
        }

        if (soapObject.hasProperty("bridgeAppPreference"))
        {
            // The same "y"-only rule applies to the bridged appearance flag.
            mBridgeAppPreference = soapObject.getPrimitivePropertyAsString("bridgeAppPreference").equals("y");
        }
    }

    /**
     * Indicates whether an idle bridged appearance is preferred.
     * 
     * @return @b true if a bridged appearance is preferred, @b false otherwise.
     */
    public boolean isIdleBridgedAppearancePreferred()
    {
        return mBridgeAppPreference;
    }

    /**
     * Indicates whether an idle call appearance is preferred.
     * 
     * @return @b true if a call appearance is preferred, @b false otherwise.
     */
    public boolean isIdleCallAppearancePreferred()
    {
        return mCallAppPreference;
    }
}
