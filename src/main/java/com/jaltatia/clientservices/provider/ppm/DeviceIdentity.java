/*
 * Describes a device by handle, vendor, type, model and version strings and converts it to and
 * from a SoapObject. A caller fills it through setters on the no-argument instance, then calls
 * toSoapObject with the namespace and element name of the enclosing request. The package-private
 * SoapObject constructor reads the same five children back. Every field is an optional string, and
 * a null field is left out of the output.
 */
package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

public class DeviceIdentity
{
    /**
     * SOAP attribute name: @c DeviceHandle.
     */
    private static final String PROPERTY_HANDLE = "DeviceHandle";

    /**
     * SOAP attribute name: @c DeviceModel.
     */
    private static final String PROPERTY_MODEL = "DeviceModel";

    /**
     * SOAP attribute name: @c DeviceType.
     */
    private static final String PROPERTY_TYPE = "DeviceType";

    /**
     * SOAP attribute name: @c DeviceVendor.
     */
    private static final String PROPERTY_VENDOR = "DeviceVendor";

    /**
     * SOAP attribute name: @c DeviceVersion.
     */
    private static final String PROPERTY_VERSION = "DeviceVersion";

    private String mHandle;

    private String mVendor;

    private String mType;

    private String mModel;

    private String mVersion;

    /**
     * Leaves all five fields null until setters are called.
     */
    public DeviceIdentity()
    {
    }

    public String getHandle()
    {
        return mHandle;
    }

    public String getModel()
    {
        return mModel;
    }

    public String getType()
    {
        return mType;
    }

    public String getVendor()
    {
        return mVendor;
    }

    public String getVersion()
    {
        return mVersion;
    }

    public void setHandle(String handle)
    {
        mHandle = handle;
    }

    public void setModel(String model)
    {
        mModel = model;
    }

    public void setType(String type)
    {
        mType = type;
    }

    public void setVendor(String vendor)
    {
        mVendor = vendor;
    }

    public void setVersion(String version)
    {
        mVersion = version;
    }

    /**
     * Adds the children in handle, vendor, type, model, version order, which differs from the
     * order in which the name constants are declared. Each null field is skipped.
     */
    SoapObject toSoapObject(String namespace, String objectName)
    {
        SoapObject soapObject = new SoapObject(namespace, objectName);

        soapObject.addPropertyIfValue(PROPERTY_HANDLE, mHandle);

        soapObject.addPropertyIfValue(PROPERTY_VENDOR, mVendor);

        soapObject.addPropertyIfValue(PROPERTY_TYPE, mType);

        soapObject.addPropertyIfValue(PROPERTY_MODEL, mModel);

        soapObject.addPropertyIfValue(PROPERTY_VERSION, mVersion);

        return soapObject;
    }

    /**
     * Reads each child only when it is present; an absent one leaves its field null. No value is
     * parsed or checked.
     */
    DeviceIdentity(SoapObject soapObject)
    {
        if (soapObject.hasProperty(PROPERTY_HANDLE))
        {
            mHandle = soapObject.getPrimitivePropertyAsString(PROPERTY_HANDLE);
        }

        if (soapObject.hasProperty(PROPERTY_VENDOR))
        {
            mVendor = soapObject.getPrimitivePropertyAsString(PROPERTY_VENDOR);
        }

        if (soapObject.hasProperty(PROPERTY_TYPE))
        {
            mType = soapObject.getPrimitivePropertyAsString(PROPERTY_TYPE);
        }

        if (soapObject.hasProperty(PROPERTY_MODEL))
        {
            mModel = soapObject.getPrimitivePropertyAsString(PROPERTY_MODEL);
        }

        if (soapObject.hasProperty(PROPERTY_VERSION))
        {
            mVersion = soapObject.getPrimitivePropertyAsString(PROPERTY_VERSION);
        }
    }
}
