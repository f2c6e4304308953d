package com.jaltatia.clientservices.provider.localcontact.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Nickname;

import java.util.Set;

/**
 * Will retrieve alias information.
 */
class ContactAliasRetriever
        extends ContactDataRetriever
{
    /**
     * The ContactAliasRetriever constructor.
     *
     * @param context The context.
     * @param contactIdFilter includes only these contacts.
     */
    ContactAliasRetriever(Context context, Set<String> contactIdFilter)
    {
        super(context, Nickname.CONTENT_ITEM_TYPE, contactIdFilter);
    }

    /* Concrete implementation of abstract method */
    protected void setContactFields(ContactItem contact, Cursor cur)
    {
        // Nickname.NAME must be in the projection given to fillFields. A contact with several
        // nicknames keeps the one from the last row read.
        contact.setAlias(cur.getString(cur.getColumnIndex(Nickname.NAME)));
    }
}
