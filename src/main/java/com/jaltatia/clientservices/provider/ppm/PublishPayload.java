/*
 * Holds the two event strings read from a SOAP object. Each field stays null when its property is
 * absent, and the getters return the stored values unchanged.
 */
package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

public class PublishPayload
{
    private String mCCInfoEvent;
    
    private String mSIPEvent;

    PublishPayload (SoapObject data)
    {
        if (data.hasProperty ("SIPEvent"))
            mSIPEvent = data.getPrimitivePropertyAsString ("SIPEvent");
        
        if (data.hasProperty ("CCInfoEvent"))
            mCCInfoEvent = data.getPrimitivePropertyAsString ("CCInfoEvent");
    }
    
    public String getCCInfoEvent ()
    {
        return mCCInfoEvent;
    }
    
    public String getSIPEvent ()
    {
        return mSIPEvent;
    }
}
