package com.jaltatia.clientservices.provider.localcontact.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import java.util.Set;

/**
 * Will retrieve name information
 */
class ContactNamesRetriever
        extends ContactDataRetriever
{
          
    /**
     * The ContactNamesRetriever constructor.
     *
     * @param context The context.
     * @param contactIdFilter includes only these contacts.
     */
    ContactNamesRetriever(Context context, Set<String> contactIdFilter)
    {
        super(context, StructuredName.CONTENT_ITEM_TYPE, contactIdFilter);
    }

    /* Concrete implementation of abstract method */
    protected void setContactFields(ContactItem contact, Cursor cur)
    {
        // Given and family name must both be in the projection passed to fillFields. A contact
        // with several name rows keeps the values from the last row read.
        contact.setFirstName(cur.getString(cur.getColumnIndex(StructuredName.GIVEN_NAME)));
        contact.setSurname(cur.getString(cur.getColumnIndex(StructuredName.FAMILY_NAME)));
    }
}
