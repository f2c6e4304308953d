/*
 * Parses a capabilities response into a list of Service entries and a list of FNUFeature entries,
 * each built from one child SoapObject returned by SoapUtils.getList.
 */
package com.jaltatia.clientservices.provider.ppm;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * Home capabilities.
 */
public class HomeCapabilities
{
    private List<Service> mServices;

    private List<FNUFeature> mFNUs;

    HomeCapabilities(SoapObject soapObject)
    {
        // A missing ServicesList leaves the services null, while one that is present but empty
        // gives an empty list. FNUList follows the same rule for the features.
        if (soapObject.hasProperty("ServicesList"))
        {
            mServices = new ArrayList<Service>();

            Iterable<SoapObject> services = SoapUtils.getList(soapObject, "ServicesList");

            for (SoapObject service : services)
            {
                mServices.add(new Service(service));
            }
        }

        if (soapObject.hasProperty("FNUList"))
        {
            mFNUs = new ArrayList<FNUFeature>();

            Iterable<SoapObject> fnes = SoapUtils.getList(soapObject, "FNUList");

            for (SoapObject fne : fnes)
            {
                mFNUs.add(new FNUFeature(fne));
            }
        }
    }

    /**
     * Gets the FNU features.
     * 
     * @return The FNU features.
     */
    public List<FNUFeature> getFNUs()
    {
        return mFNUs;
    }

    /**
     * Gets the services.
     * 
     * @return The services.
     */
    public List<Service> getServices()
    {
        return mServices;
    }
}
