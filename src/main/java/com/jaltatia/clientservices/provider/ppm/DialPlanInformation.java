package com.jaltatia.clientservices.provider.ppm;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * Dial plan.
 */
public class DialPlanInformation
{
    private String mDomain;

    private List<String> mEntries;

    /**
     * An absent element leaves its field null; getEntries then returns null rather than an empty
     * list.
     */
    DialPlanInformation(SoapObject soapObject)
    {
        if (soapObject.hasProperty("DialPlanDomain"))
        {
            mDomain = soapObject.getPrimitivePropertyAsString("DialPlanDomain");
        }

        if (soapObject.hasProperty("DialPlan"))
        {
            // The value must be a Vector, or this throws ClassCastException. Entries are copied
            // without checking that they are Strings.
            mEntries = new ArrayList<String>((Vector)soapObject.getProperty("DialPlan"));
        }
    }

    /**
     * Gets the domain.
     * 
     * @return The domain.
     */
    public String getDomain()
    {
        return mDomain;
    }

    /**
     * Gets the dial plan entries.
     * 
     * @return The dial plan entries.
     */
    public List<String> getEntries()
    {
        return mEntries;
    }
}
