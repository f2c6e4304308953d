package com.jaltatia.clientservices.provider.localcontact.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * The ContactItem class provides a combined representation of all 
 * the fields associated with a contact. 
 */
class ContactItem {

    /* The String attributes needed to represent a complete contact. */
    private String mSurname;
    private String mFirstName;
    private String mAlias;
    private String mDisplayName;
    private String mCompany;
    private String mDepartment;

    /* Address part */
    private String mStreetAddress;
    private String mCity;
    private String mState;
    private String mCountry;
    private String mPostalCode;

    /* Favorite flag */
    private boolean mIsFavorite;

    /* All email addresses associated with this contact */
    private List<ContactEmail> mEmailAddresses = new ArrayList<ContactEmail>();

    /* All the phone numbers associated with the contact */
    private List<ContactPhone> mPhoneNumbers = new ArrayList<ContactPhone>();
    
    /**
     * The id is fixed at construction and matches this contact's key in the map built by
     * ContactRetrieverAsyncTask.
     */
    private String mContactId;

    /**
     * Construct a contact object
     * 
     * @param contactId contact id
     */
    public ContactItem(String contactId) {
        this.mContactId = contactId;
    }
    
    /**
     * Will store the given email address with the contact.
     *
     * @param emailAddress The email address to be added to the contact.
     */
    public void addEmailAddress(ContactEmail emailAddress)
    {
        // The list is created with the object, so adding never meets null. Duplicates are kept, in
        // arrival order.
        mEmailAddresses.add(emailAddress);
    }

    /**
     * Will store the phone number with the contact.
     *
     * @param phoneNumber The phone number to be added to the contact.
     */
    public void addPhoneNumber(ContactPhone phoneNumber)
    {
        mPhoneNumbers.add(phoneNumber);
    }

    /**
     * set alias of contact
     * 
     * @param alias String object
     */
    public void setAlias(String alias) {
        // Scalar setters overwrite the old value. When a retriever sees several rows for one
        // contact, the last row's value is the one kept.
        this.mAlias = alias;
    }

    /**
     * set city of contact
     * 
     * @param city city name
     */
    public void setCity(String city) {
        this.mCity = city;
    }

    /**
     * set company of contact
     * 
     * @param company company name
     */
    public void setCompany(String company) {
        this.mCompany = company;
    }

    /**
     * set country of contact
     * 
     * @param country country of contact
     */
    public void setCountry(String country) {
        this.mCountry = country;
    }

    /**
     * set department of contact
     * 
     * @param department department
     */
    public void setDepartment(String department) {
        this.mDepartment = department;
    }

    /**
     * set display name of contact
     * 
     * @param displayName display name
     */
    public void setDisplayName(String displayName) {
        // Comes from Contacts.DISPLAY_NAME, which buildContacts requires to be non-null and
        // non-empty.
        this.mDisplayName = displayName;
    }

    /**
     * set favorite flag for contact
     * 
     * @param isFavorite true if favorite
     */
    public void setFavorite(boolean isFavorite) {
        // True only when the STARRED column that was read equals 1.
        this.mIsFavorite = isFavorite;
    }

    /**
     * set first name of contact
     * 
     * @param firstName first name
     */
    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    /**
     * set postal code of contact
     * 
     * @param postalCode postal code
     */
    public void setPostalCode(String postalCode) {
        this.mPostalCode = postalCode;
    }

    /**
     * set state of contact
     * 
     * @param state State name
     */
    public void setState(String state) {
        this.mState = state;
    }

    /**
     * set street address line of contact
     * 
     * @param streetAddress Street address
     */
    public void setStreetAddress(String streetAddress) {
        this.mStreetAddress = streetAddress;
    }

    /**
     * set surname of contact
     * 
     * @param surname surname
     */
    public void setSurname(String surname) {
        this.mSurname = surname;
    }
}
