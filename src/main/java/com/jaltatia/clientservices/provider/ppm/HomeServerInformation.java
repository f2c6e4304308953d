package com.jaltatia.clientservices.provider.ppm;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * Home server information.
 */
public class HomeServerInformation
{
    private URL mPPMServerURL;

    private String mSIPServerIPAddress;

    private String mSIPDomain;

    private List<Transport> mTransports;

    HomeServerInformation(SoapObject soapObject)
    {
        if (soapObject.hasProperty("ppmServer"))
        {
            // A value java.net.URL rejects, such as one with no protocol, is dropped. The field
            // then stays null, as if ppmServer were absent, and parsing goes on.
            try
            {
                mPPMServerURL = new URL(soapObject.getPrimitivePropertyAsString("ppmServer"));
            }
            catch (MalformedURLException e)
            {
                // An invalid URL leaves the PPM server URL unset
            }
        }

        if (soapObject.hasProperty("sipServer"))
        {
            // Kept as the received text, with no check that it is an address.
            mSIPServerIPAddress = soapObject.getPrimitivePropertyAsString("sipServer");
        }

        if (soapObject.hasProperty("sipDomain"))
        {
            mSIPDomain = soapObject.getPrimitivePropertyAsString("sipDomain");
        }

        if (soapObject.hasProperty("transportDataInfo"))
        {
            mTransports = new ArrayList<Transport>();

            // Transports are read through the extra "TransportList" name. Items keep the order
            // getList returns.
            Iterable<SoapObject> transports = SoapUtils.getList(soapObject, "transportDataInfo", "TransportList");

            for (SoapObject transport : transports)
            {
                mTransports.add(new Transport(transport));
            }
        }
    }

    /**
     * Gets the PPM server URL.
     * 
     * @return The PPM server URL.
     */
    public URL getPPMServerURL()
    {
        return mPPMServerURL;
    }

    /**
     * Gets the SIP domain.
     * 
     * @return The SIP domain.
     */
    public String getSIPDomain()
    {
        return mSIPDomain;
    }

    /**
     * Gets the SIP server's IP address.
     * 
     * @return The SIP server's IP address.
     */
    public String getSIPServerIPAddress()
    {
        return mSIPServerIPAddress;
    }

    /**
     * Gets the transports.
     * 
     * @return The transports.
     */
    public List<Transport> getTransports()
    {
        return mTransports;
    }
}
