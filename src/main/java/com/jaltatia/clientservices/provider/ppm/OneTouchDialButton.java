/*
 * Reads a dial button's location, address, label and read-only flag from a SOAP object. Each
 * property is optional, so an absent one leaves null, 0 or false, and the getters return whatever
 * was stored.
 */
package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

public class OneTouchDialButton
{
    private String mAddress;
    private String mLabel;
    private short mLocation;
    private boolean mReadOnly;
    
    OneTouchDialButton (SoapObject data)
    {
        // Short.parseShort throws NumberFormatException on non-numeric text or on a value outside
        // -32768..32767, such as "40000".
        if (data.hasProperty ("ButtonLocation"))
            mLocation
                = Short.parseShort (
                        data.getPrimitivePropertyAsString ("ButtonLocation"));
        
        if (data.hasProperty ("Address"))
            mAddress = data.getPrimitivePropertyAsString ("Address");
        
        if (data.hasProperty ("Label"))
            mLabel = data.getPrimitivePropertyAsString ("Label");
        
        
        if (data.hasProperty ("ReadOnly"))
        {
            String value = data.getPrimitivePropertyAsString ("ReadOnly");
            // Only the exact string "true" sets the flag; "TRUE" or "1" leave it false.
            mReadOnly = value.equals ("true");
        }
    }
    
    public String getAddress ()
    {
        return mAddress;
    }
    
    public String getLabel ()
    {
        return mLabel;
    }
    
    public short getLocation ()
    {
        return mLocation;
    }
    
    public boolean isReadOnly ()
    {
        return mReadOnly;
    }
}
