package com.jaltatia.clientservices.provider.ppm;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * FNU feature.
 */
public class FNUFeature
{
    private String mType;

    private boolean mLineAppearanceRequired;

    private boolean mMediaRequired;

    private String mCMVersion;

    private List<FNUData> mFNUData;

    /**
     * Parses one entry of an FNU list. Absent flags stay false, and absent text fields stay null.
     */
    FNUFeature(SoapObject soapObject)
    {
        if (soapObject.hasProperty("FNUType"))
        {
            mType = soapObject.getPrimitivePropertyAsString("FNUType");
        }

        if (soapObject.hasProperty("App"))
        {
            // The App element drives the line appearance flag. Only the exact text "true" sets it.
            mLineAppearanceRequired = soapObject.getPrimitivePropertyAsString("App").equals("true");
        }

        if (soapObject.hasProperty("Media"))
        {
            // Only the exact text "true" sets the media flag. Any other text, or an absent
            // element, leaves it false.
            mMediaRequired = soapObject.getPrimitivePropertyAsString("Media").equals("true");
        }

        if (soapObject.hasProperty("CMVersion"))
        {
            mCMVersion = soapObject.getPrimitivePropertyAsString("CMVersion");
        }

        // If FNUInfo is absent the list stays null. If it is present but holds no items, the list
        // is empty.
        if (soapObject.hasProperty("FNUInfo"))
        {
            mFNUData = new ArrayList<FNUData>();

            Iterable<SoapObject> fnuData = SoapUtils.getList(soapObject, "FNUInfo");

            for (SoapObject FNU : fnuData)
            {
                mFNUData.add(new FNUData(FNU));
            }
        }
    }

    /**
     * Gets the Communication Manager (CM) version.
     * 
     * @return The CM version.
     */
    public String getCMVersion()
    {
        return mCMVersion;
    }

    /**
     * Gets the FNU data.
     * 
     * @return The FNU data.
     */
    public List<FNUData> getFNUData()
    {
        return mFNUData;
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
     * Indicates whether a line appearance is required.
     * 
     * @return @b true if a line appearance is required, @b false otherwise.
     */
    public boolean isLineAppearanceRequired()
    {
        return mLineAppearanceRequired;
    }

    /**
     * Indicates whether media is required.
     * 
     * @return @b true if media is required, @b false otherwise.
     */
    public boolean isMediaRequired()
    {
        return mMediaRequired;
    }
}
