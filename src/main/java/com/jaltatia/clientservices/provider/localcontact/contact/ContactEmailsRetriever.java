package com.jaltatia.clientservices.provider.localcontact.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;

import java.util.Set;

/**
 * Will retrieve email information.
 */
class ContactEmailsRetriever
        extends ContactDataRetriever
{
    /**
     * The ContactEmailsRetriever constructor.
     *
     * @param context The context.
     * @param contactIdFilter includes only these contacts.
     */
    ContactEmailsRetriever(Context context, Set<String> contactIdFilter)
    {
        super(context, Email.CONTENT_ITEM_TYPE, contactIdFilter);
    }

    /* Concrete implementation of abstract method */
    protected void setContactFields(ContactItem contact, Cursor cur)
    {
        boolean isPrimary = false;
        // Only a value of exactly 1 counts as primary, so 0 or any other value leaves the flag
        // false.
        if (cur.getInt(cur.getColumnIndex(ContactsContract.Data.IS_PRIMARY)) == 1) {
            isPrimary = true;
        }
        // Email.ADDRESS names the same column as Email.DATA, which is the column the projection
        // requests.
        ContactEmail email = new ContactEmail(cur.getString(
                cur.getColumnIndex(Email.ADDRESS)), isPrimary);
        contact.addEmailAddress(email);
    }
}
