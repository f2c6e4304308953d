/*
 * Copies one postal address from each structured postal data row onto its ContactItem; the base
 * class runs the query and calls setContactFields once per row whose contact is in the map.
 */
package com.jaltatia.clientservices.provider.localcontact.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import java.util.Set;

/**
 * Will retrieve addresses information.
 */
class ContactAddressRetriever
        extends ContactDataRetriever
{
    /**
     * The ContactAddressRetriever constructor.
     *
     * @param context The context.
     * @param contactIdFilter includes only these contacts.
     */
    ContactAddressRetriever(Context context, Set<String> contactIdFilter)
    {
        // The postal item type restricts the base query to address rows; a null or empty filter
        // covers every visible contact.
        super(context, StructuredPostal.CONTENT_ITEM_TYPE, contactIdFilter);
    }

    /* Concrete implementation of abstract method */
    protected void setContactFields(ContactItem contact, Cursor cur)
    {
        // Each setter overwrites, so a contact with several addresses keeps the last row's values.
        contact.setStreetAddress(cur.getString(cur.getColumnIndex(StructuredPostal.STREET)));
        contact.setCity(cur.getString(cur.getColumnIndex(StructuredPostal.CITY)));
        contact.setPostalCode(cur.getString(cur.getColumnIndex(StructuredPostal.POSTCODE)));
        contact.setCountry(cur.getString(cur.getColumnIndex(StructuredPostal.COUNTRY)));
        // The region column fills the state field.
        contact.setState(cur.getString(cur.getColumnIndex(StructuredPostal.REGION)));
    }
}
