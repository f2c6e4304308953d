package com.jaltatia.clientservices.provider.localcontact.contact;

/**
 * The ContactEmail class provides a way of storing an associated
 * email with a contact.
 */
class ContactEmail
{
    private String mEmailAddress;
    /**
     * True when the Data row was marked primary, as set by ContactEmailsRetriever.
     */
    private boolean mIsDefault;
    
    /**
     * The ContactEmail constructor.
     *
     * @param emailAddress The email address.
     * @param isDefault The indicator if this is considered to be the default
     *   email.
     */
    ContactEmail(String emailAddress, boolean isDefault)
    {
        mEmailAddress = emailAddress;
        mIsDefault = isDefault;
    }
}
