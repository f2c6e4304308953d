/*
 * Carries one category, name and value triple of device data and maps it to and from a SoapObject
 * with DataCategory, DataName and DataValue children. Callers build it through setters or the
 * three-argument constructor and call toSoapObject to write it. The package-private SoapObject
 * constructor reads a response element.
 */
package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
 * Device data.
 */
public class DeviceData
{
    /**
     * SOAP attribute name: @c DataCategory.
     */
    private static final String PROPERTY_CATEGORY = "DataCategory";

    /**
     * SOAP attribute name: @c DataName.
     */
    private static final String PROPERTY_NAME = "DataName";

    /**
     * SOAP attribute name: @c DataValue.
     */
    private static final String PROPERTY_VALUE = "DataValue";

    private String mCategory;

    private String mName;

    private String mValue;

    public DeviceData()
    {
    }

    public String getCategory()
    {
        return mCategory;
    }

    public String getName()
    {
        return mName;
    }

    public String getValue()
    {
        return mValue;
    }

    public void setCategory(String category)
    {
        mCategory = category;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public void setValue(String value)
    {
        mValue = value;
    }

    /**
     * Writes the children in category, name, value order and leaves out any that are null, so an
     * instance with all three null yields an empty element.
     */
    SoapObject toSoapObject(String namespace, String objectName)
    {
        SoapObject soapObject = new SoapObject(namespace, objectName);

        soapObject.addPropertyIfValue(PROPERTY_CATEGORY, mCategory);

        soapObject.addPropertyIfValue(PROPERTY_NAME, mName);

        soapObject.addPropertyIfValue(PROPERTY_VALUE, mValue);

        return soapObject;
    }

    public DeviceData(String category, String name, String value)
    {
        mCategory = category;
        mName = name;
        mValue = value;
    }

    /**
     * A field whose element is absent stays null, so a null value written by toSoapObject and read
     * back here is still null.
     */
    DeviceData(SoapObject soapObject)
    {
        if (soapObject.hasProperty(PROPERTY_CATEGORY))
        {
            mCategory = soapObject.getPrimitivePropertyAsString(PROPERTY_CATEGORY);
        }

        if (soapObject.hasProperty(PROPERTY_NAME))
        {
            mName = soapObject.getPrimitivePropertyAsString(PROPERTY_NAME);
        }

        if (soapObject.hasProperty(PROPERTY_VALUE))
        {
            mValue = soapObject.getPrimitivePropertyAsString(PROPERTY_VALUE);
        }
    }
}
