/*
 * Holds one contact's fields and converts them to and from ksoap2 SoapObject trees. The public
 * no-argument constructor and the setters build a contact for sending, and toSoapObject turns it
 * into a request element. The package-private SoapObject constructor reads a response element
 * back, leaving absent fields null or false. Phone numbers, handles and endpoint data are nested
 * lists handled through PhoneNumber, Handle and SoapUtils. The two directions differ: output
 * carries fixed Group and ParentGroup entries on every call and omits handles and video
 * capability, while parsing reads handles and video capability but no group entries.
 */
package com.jaltatia.clientservices.provider.ppm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.ksoap2.serialization.SoapObject;

/**
 * Contact related data.
 */
public class Contact
{
    /**
     * SOAP attribute name: @c Address.
     */
    private static final String PROPERTY_ADDRESS = "Address";

    /**
     * SOAP attribute name: @c Alias.
     */
    private static final String PROPERTY_ALIAS = "Alias";

    /**
     * SOAP attribute name: @c IsBuddy.
     */
    private static final String PROPERTY_BUDDY = "IsBuddy";

    /**
     * SOAP attribute name: @c Email.
     */
    private static final String PROPERTY_EMAIL = "Email";

    /**
     * SOAP attribute name: @c EndpointDataList.
     */
    private static final String PROPERTY_ENDPOINT_DATA = "EndpointDataList";

    /**
     * SOAP attribute name: @c Name.
     */
    private static final String PROPERTY_ENDPOINT_DATA_NAME = "Name";

    /**
     * SOAP attribute name: @c Value.
     */
    private static final String PROPERTY_ENDPOINT_DATA_VALUE = "Value";

    /**
     * SOAP attribute name: @c FirstName.
     */
    private static final String PROPERTY_FIRST_NAME = "FirstName";

    /**
     * SOAP attribute name: @c FirstNameAscii.
     */
    private static final String PROPERTY_FIRST_NAME_ASCII = "FirstNameAscii";

    /**
     * SOAP attribute name: @c Handles.
     */
    private static final String PROPERTY_HANDLES = "Handles";

    /**
     * SOAP attribute name: @c LastName.
     */
    private static final String PROPERTY_LAST_NAME = "LastName";

    /**
     * SOAP attribute name: @c LastNameAscii.
     */
    private static final String PROPERTY_LAST_NAME_ASCII = "LastNameAscii";

    /**
     * SOAP attribute name: @c Name.
     */
    private static final String PROPERTY_NAME = "Name";

    /**
     * SOAP attribute name: @c Notes.
     */
    private static final String PROPERTY_NOTES = "Notes";

    /**
     * Wrapper element holding one item child per phone number; toSoapObject writes it and the SOAP
     * constructor reads it back through SoapUtils.getList.
     */
    private static final String PROPERTY_PHONE_NUMBERS = "ContactPhones";

    /**
     * SOAP attribute name: @c PreferredLanguage.
     */
    private static final String PROPERTY_PREFERRED_LANGUAGE = "PreferredLanguage";

    /**
     * SOAP attribute name: @c VideoCapable.
     */
    private static final String PROPERTY_VIDEO_CAPABLE = "VideoCapable";

    private String mAddress;

    /**
     * Display name; when it is null, toSoapObject builds a "Last, First" value instead of leaving
     * the Name element out.
     */
    private String mName;

    private String mFirstName;

    private String mLastName;

    private String mFirstNameASCII;

    private String mLastNameASCII;

    private String mPreferredLanguage;

    private String mAlias;

    private String mEmailAddress;

    private String mNotes;

    /**
     * Parsed as true only for the exact string "true", and false when the element is absent.
     */
    private boolean mBuddy;

    /**
     * There is no setter and toSoapObject never writes it; only the SOAP constructor assigns it.
     */
    private boolean mVideoCapable;

    /**
     * Null means the phone list element was missing. An empty list means it was present with no
     * items, and toSoapObject still writes an empty wrapper for it.
     */
    private List<PhoneNumber> mPhoneNumbers;

    /**
     * Filled only by the SOAP constructor; there is no setter and toSoapObject does not write it.
     */
    private List<Handle> mHandles;

    /**
     * Name/value pairs written as item children with Name and Value elements. Parsing fills a
     * HashMap, so a repeated name keeps the last value read.
     */
    private Map<String, String> mEndpointData;

    /**
     * Starts with every reference field null and both flags false, so toSoapObject on a fresh
     * instance writes only Name as ", ", Group, ParentGroup and IsBuddy as false.
     */
    public Contact()
    {
    }

    public String getAddress()
    {
        return mAddress;
    }

    public String getAlias()
    {
        return mAlias;
    }

    public String getEmailAddress()
    {
        return mEmailAddress;
    }

    /**
     * Returns the stored map itself, so changes made through it alter what toSoapObject later
     * writes.
     */
    public Map<String, String> getEndpointData()
    {
        return mEndpointData;
    }

    public String getFirstName()
    {
        return mFirstName;
    }

    public String getFirstNameASCII()
    {
        return mFirstNameASCII;
    }

    public List<Handle> getHandles()
    {
        return mHandles;
    }

    public String getLastName()
    {
        return mLastName;
    }

    public String getLastNameASCII()
    {
        return mLastNameASCII;
    }

    public String getName()
    {
        return mName;
    }

    public String getNotes()
    {
        return mNotes;
    }

    public List<PhoneNumber> getPhoneNumbers()
    {
        return mPhoneNumbers;
    }

    public String getPreferredLanguage()
    {
        return mPreferredLanguage;
    }

    public boolean isBuddy()
    {
        return mBuddy;
    }

    public boolean isVideoCapable()
    {
        return mVideoCapable;
    }

    public void setAddress(String address)
    {
        mAddress = address;
    }

    public void setAlias(String alias)
    {
        mAlias = alias;
    }

    public void setBuddy(boolean buddy)
    {
        mBuddy = buddy;
    }

    public void setEmailAddress(String emailAddress)
    {
        mEmailAddress = emailAddress;
    }

    /**
     * Keeps the caller's map reference, and that map's iteration order sets the order of the item
     * children in the output.
     */
    public void setEndpointData(Map<String, String> endpointData)
    {
        mEndpointData = endpointData;
    }

    public void setFirstName(String firstName)
    {
        mFirstName = firstName;
    }

    public void setFirstNameASCII(String firstNameASCII)
    {
        mFirstNameASCII = firstNameASCII;
    }

    public void setLastName(String lastName)
    {
        mLastName = lastName;
    }

    public void setLastNameASCII(String lastNameASCII)
    {
        mLastNameASCII = lastNameASCII;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public void setNotes(String notes)
    {
        mNotes = notes;
    }

    /**
     * Keeps the caller's list reference; every entry must be non-null because toSoapObject calls
     * toSoapObject on each one.
     */
    public void setPhoneNumbers(List<PhoneNumber> phoneNumbers)
    {
        mPhoneNumbers = phoneNumbers;
    }

    public void setPreferredLanguage(String preferredLanguage)
    {
        mPreferredLanguage = preferredLanguage;
    }

    /**
     * Builds the outgoing element with its children in a fixed order. Most string fields go
     * through addPropertyIfValue, so null fields are left out, while Name, Group, ParentGroup and
     * IsBuddy are written on every call. The namespace and objectName arguments apply only to the
     * outer element; nested lists and their items use a null namespace.
     */
    SoapObject toSoapObject(String namespace, String objectName)
    {
        SoapObject soapObject = new SoapObject(namespace, objectName);

        soapObject.addPropertyIfValue(PROPERTY_ADDRESS, mAddress);

        if (mName != null)
        {
            soapObject.addProperty(PROPERTY_NAME, mName);
        }
        else
        {
            // Build "Last, First" when no display name is set
            String s = "";

            // Either part may be null. With only a last name X the result is "X, ", with only a
            // first name Y it is ", Y", and with neither it is ", ".
            if (mLastName != null)
                s += mLastName;

            s += ", ";

            if (mFirstName != null)
                s += mFirstName;

            soapObject.addProperty(PROPERTY_NAME, s);
        }

        soapObject.addPropertyIfValue(PROPERTY_FIRST_NAME, mFirstName);

        soapObject.addPropertyIfValue(PROPERTY_LAST_NAME, mLastName);

        soapObject.addPropertyIfValue(PROPERTY_FIRST_NAME_ASCII, mFirstNameASCII);

        soapObject.addPropertyIfValue(PROPERTY_LAST_NAME_ASCII, mLastNameASCII);

        soapObject.addPropertyIfValue(PROPERTY_PREFERRED_LANGUAGE, mPreferredLanguage);

        soapObject.addPropertyIfValue(PROPERTY_ALIAS, mAlias);

        // Group and ParentGroup are fixed here, and no field or setter controls them.
        soapObject.addProperty("Group", "top");

        soapObject.addProperty("ParentGroup", null);

        soapObject.addPropertyIfValue(PROPERTY_EMAIL, mEmailAddress);

        soapObject.addPropertyIfValue(PROPERTY_NOTES, mNotes);

        // Written as the literal "true" or "false", the same text the SOAP constructor compares
        // against when reading.
        String buddy = mBuddy ? "true" : "false";

        soapObject.addProperty(PROPERTY_BUDDY, buddy);

        if (mPhoneNumbers != null)
        {
            // The wrapper is added even for an empty list, so an empty list and a null list give
            // different output.
            SoapObject phoneNumbers = new SoapObject(null, PROPERTY_PHONE_NUMBERS);

            for (PhoneNumber phoneNumber : mPhoneNumbers)
            {
                phoneNumbers.addSoapObject(phoneNumber.toSoapObject(null, "item"));
            }

            soapObject.addSoapObject(phoneNumbers);
        }

        if (mEndpointData != null)
        {
            SoapObject endpointData = new SoapObject(null, PROPERTY_ENDPOINT_DATA);

            Set<Entry<String, String>> endpointDataEntries = mEndpointData.entrySet();

            for (Entry<String, String> entry : endpointDataEntries)
            {
                // Each map entry becomes an item with Name and Value children, the same element
                // names the constructor reads at this level.
                SoapObject endpointDataItem = new SoapObject(null, "item");

                endpointDataItem.addProperty(PROPERTY_ENDPOINT_DATA_NAME, entry.getKey());

                endpointDataItem.addProperty(PROPERTY_ENDPOINT_DATA_VALUE, entry.getValue());

                endpointData.addSoapObject(endpointDataItem);
            }

            soapObject.addSoapObject(endpointData);
        }

        return soapObject;
    }

    /**
     * Reads each known child only when hasProperty reports it, so missing elements keep the Java
     * defaults of null or false. Each check reads a different element, so their order does not
     * affect the result.
     */
    Contact(SoapObject soapObject)
    {
        if (soapObject.hasProperty(PROPERTY_ADDRESS))
        {
            mAddress = soapObject.getPrimitivePropertyAsString(PROPERTY_ADDRESS);
        }

        if (soapObject.hasProperty(PROPERTY_NAME))
        {
            mName = soapObject.getPrimitivePropertyAsString(PROPERTY_NAME);
        }

        if (soapObject.hasProperty(PROPERTY_FIRST_NAME))
        {
            mFirstName = soapObject.getPrimitivePropertyAsString(PROPERTY_FIRST_NAME);
        }

        if (soapObject.hasProperty(PROPERTY_LAST_NAME))
        {
            mLastName = soapObject.getPrimitivePropertyAsString(PROPERTY_LAST_NAME);
        }

        if (soapObject.hasProperty(PROPERTY_FIRST_NAME_ASCII))
        {
            mFirstNameASCII = soapObject.getPrimitivePropertyAsString(PROPERTY_FIRST_NAME_ASCII);
        }

        if (soapObject.hasProperty(PROPERTY_LAST_NAME_ASCII))
        {
            mLastNameASCII = soapObject.getPrimitivePropertyAsString(PROPERTY_LAST_NAME_ASCII);
        }

        if (soapObject.hasProperty(PROPERTY_PREFERRED_LANGUAGE))
        {
            mPreferredLanguage = soapObject.getPrimitivePropertyAsString(PROPERTY_PREFERRED_LANGUAGE);
        }

        if (soapObject.hasProperty(PROPERTY_ALIAS))
        {
            mAlias = soapObject.getPrimitivePropertyAsString(PROPERTY_ALIAS);
        }

        if (soapObject.hasProperty(PROPERTY_EMAIL))
        {
            mEmailAddress = soapObject.getPrimitivePropertyAsString(PROPERTY_EMAIL);
        }

        if (soapObject.hasProperty(PROPERTY_NOTES))
        {
            mNotes = soapObject.getPrimitivePropertyAsString(PROPERTY_NOTES);
        }

        if (soapObject.hasProperty(PROPERTY_BUDDY))
        {
            // Any text other than exactly "true", such as "TRUE" or "1", yields false.
            mBuddy = soapObject.getPrimitivePropertyAsString(PROPERTY_BUDDY).equals("true");
        }

        if (soapObject.hasProperty(PROPERTY_VIDEO_CAPABLE))
        {
            mVideoCapable = soapObject.getPrimitivePropertyAsString(PROPERTY_VIDEO_CAPABLE).equals("true");
        }

        if (soapObject.hasProperty(PROPERTY_PHONE_NUMBERS))
        {
            // The list is created before the loop, so an element that is present but has no items
            // yields an empty list rather than null.
            mPhoneNumbers = new ArrayList<PhoneNumber>();

            Iterable<SoapObject> phoneNumbers = SoapUtils.getList(soapObject, PROPERTY_PHONE_NUMBERS);

            for (SoapObject phoneNumber : phoneNumbers)
            {
                mPhoneNumbers.add(new PhoneNumber(phoneNumber));
            }
        }

        if (soapObject.hasProperty(PROPERTY_HANDLES))
        {
            mHandles = new ArrayList<Handle>();

            // Unlike the phone and endpoint lists, handles are fetched through SoapUtils.getList
            // with the extra "HandleList" argument.
            Iterable<SoapObject> handles = SoapUtils.getList(soapObject, PROPERTY_HANDLES, "HandleList");

            for (SoapObject handle : handles)
            {
                mHandles.add(new Handle(handle));
            }
        }

        if (soapObject.hasProperty(PROPERTY_ENDPOINT_DATA))
        {
            mEndpointData = new HashMap<String, String>();

            Iterable<SoapObject> endpointDataList = SoapUtils.getList(soapObject, PROPERTY_ENDPOINT_DATA);

            for (SoapObject endpointDataItem : endpointDataList)
            {
                // Name and Value are read directly from each item. An item whose name repeats an
                // earlier one replaces that earlier value in the map.
                String endpointDataName = endpointDataItem.getPrimitivePropertyAsString(PROPERTY_ENDPOINT_DATA_NAME);

                String endpointDataValue = endpointDataItem.getPrimitivePropertyAsString(PROPERTY_ENDPOINT_DATA_VALUE);

                mEndpointData.put(endpointDataName, endpointDataValue);
            }
        }
    }
}
