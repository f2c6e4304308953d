package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
 * A class representing information about a phone number which is associated with a
 * contact that is stored in the PPM.
 */
public class PhoneNumber
{
    /**
     * The same property names are used by toSoapObject and by the SoapObject constructor, so both
     * directions agree on the element names.
     */
    private static final String PROPERTY_CATEGORY = "Category";

    private static final String PROPERTY_LABEL1 = "Label_1";

    private static final String PROPERTY_LABEL2 = "Label_2";

    private static final String PROPERTY_NUMBER = "PhoneNumber";

    private static final String PROPERTY_SPEED_DIAL_ENABLED = "SpeedDialEnable";

    private static final String PROPERTY_TYPE = "Type";
    
    private String mCategory;

    private String mLabel1;

    private String mLabel2;
    
    private String mNumber;
    
    /**
     * Defaults to false, and toSoapObject then sends "false".
     */
    private boolean mSpeedDialEnabled;
    
    private String mType;
    
    /**
     * Constructs a new phone number description with default values.
     */
    public PhoneNumber ()
    {
        // Do nothing
    }

    /**
     * Returns the category of the phone number.
     * 
     * @return
     *      The string representing the category for the number; this may be 
     *      {@code null}.
     *      
     * @see #setCategory(String)
     */
    public String getCategory ()
    {
        return mCategory;
    }

    /**
     * Returns the first label associated with the phone number.
     * 
     * @return
     *      The label associated with the phone number; this may be {@code null}.
     *      
     * @see #getLabel2()
     * @see #setLabel1(String)
     */
    public String getLabel1 ()
    {
        return mLabel1;
    }

    /**
     * Returns the second label associated with the phone number.
     * 
     * @return
     *      The label; this may be {@code null}.
     *      
     * @see #getLabel1()
     * @see #setLabel2(String)
     */
    public String getLabel2 ()
    {
        return mLabel2;
    }

    /**
     * Returns the phone number; or {@code null}.
     * 
     * @return
     *      The string representing the phone number; this may be {@code null}.
     *      
     * @see #setNumber(String)
     */
    public String getNumber ()
    {
        return mNumber;
    }
    
    /**
     * Returns whether speed dial is enabled for the number.
     * 
     * @return
     *      {@code true} if the {@code speedDialEnabled} attribute is set for the 
     *      phone number; {@code false} otherwise.
     *      
     * @see #setSpeedDialEnabled(boolean)
     */
    public boolean isSpeedDialEnabled ()
    {
        return mSpeedDialEnabled;
    }
    
    /**
     * Returns the type of the phone number.
     * 
     * @return
     *      The string representing the type of the phone number; this may be
     *      {@code null}.
     *      
     * @see #setType(String)
     */
    public String getType ()
    {
        return mType;
    }
    
    /**
     * Sets the category of the phone number.
     * 
     * @param category
     *      The string representing the category for the number; this may be 
     *      {@code null}.
     *      
     * @see #getCategory()
     */
    public void setCategory (String category)
    {
        mCategory = category;
    }

    /**
     * Sets the first label associated with the phone number.
     * 
     * @param label
     *      The label associated with the phone number; this may be {@code null}.
     *      
     * @see #getLabel1()
     * @see #setLabel2(String)
     */
    public void setLabel1 (String label)
    {
        mLabel1 = label;
    }
    
    /**
     * Sets the second label associated with the phone number.
     * 
     * @param label
     *      The label associated with the phone number; this may be {@code null}.
     *      
     * @see #setLabel1(String)
     * @see #getLabel2()
     */
    public void setLabel2 (String label)
    {
        mLabel2 = label;
    }

    /**
     * Sets the phone number.
     * 
     * @param number
     *      The string representing the phone number; this may be {@code null}.
     *      
     * @see #getNumber()
     */
    public void setNumber (String number)
    {
        mNumber = number;
    }
    
    /**
     * Sets whether speed dial is enabled for the number.
     * 
     * @param enabled
     *      {@code true} to enable speed dial for the number.
     *      
     * @see #isSpeedDialEnabled()
     */
    public void setSpeedDialEnabled (boolean enabled)
    {
        mSpeedDialEnabled = enabled;
    }
    
    /**
     * Sets the type of the phone number.
     * 
     * @param type
     *      The string representing the type of the phone number; this may be
     *      {@code null}.
     *      
     * @see #getType()
     */
    public void setType (String type)
    {
        mType = type;
    }
    
    /**
     * Writes its children in a fixed order: PhoneNumber, Label_1, Label_2, Category, Type,
     * SpeedDialEnable.
     */
    SoapObject toSoapObject (String namespace, String name)
    {
        SoapObject soapObject = new SoapObject (namespace, name);
        
        // Always written, even when null. The envelope then marks the element xsi:nil.
        soapObject.addProperty (PROPERTY_NUMBER, mNumber);
        
        // The two labels are left out entirely when null, unlike number, category and type.
        soapObject.addPropertyIfValue (PROPERTY_LABEL1, mLabel1);
        soapObject.addPropertyIfValue (PROPERTY_LABEL2, mLabel2);
        
        // Category and Type are always written, as nil elements when null.
        soapObject.addProperty (PROPERTY_CATEGORY, mCategory);
        
        soapObject.addProperty (PROPERTY_TYPE, mType);
        
        // Sent as the text "true" or "false", which matches the exact-match check in the
        // SoapObject constructor.
        soapObject.addProperty (PROPERTY_SPEED_DIAL_ENABLED,
                                (mSpeedDialEnabled) ? "true" : "false");

        return soapObject;
    }

    /**
     * Fields whose property is absent keep their defaults: null strings and speed dial off.
     */
    PhoneNumber (SoapObject value)
    {
        if (value.hasProperty (PROPERTY_NUMBER))
            mNumber = value.getPrimitivePropertyAsString (PROPERTY_NUMBER);
        
        if (value.hasProperty (PROPERTY_LABEL1))
            mLabel1 = value.getPrimitivePropertyAsString (PROPERTY_LABEL1);
        
        if (value.hasProperty (PROPERTY_LABEL2))
            mLabel2 = value.getPrimitivePropertyAsString (PROPERTY_LABEL2);

        if (value.hasProperty (PROPERTY_CATEGORY))
            mCategory = value.getPrimitivePropertyAsString (PROPERTY_CATEGORY);
        
        if (value.hasProperty (PROPERTY_TYPE))
            mType = value.getPrimitivePropertyAsString (PROPERTY_TYPE);
        
        // Only the exact string "true" enables speed dial. Any other value, such as "TRUE" or "1",
        // leaves it off.
        if (value.hasProperty (PROPERTY_SPEED_DIAL_ENABLED))
            mSpeedDialEnabled = value.getPrimitivePropertyAsString (
                    PROPERTY_SPEED_DIAL_ENABLED).equals("true");
    }
}
