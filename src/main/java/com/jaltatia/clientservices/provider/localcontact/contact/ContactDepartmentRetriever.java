package com.jaltatia.clientservices.provider.localcontact.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Organization;

import java.util.Set;

/**
 * Will retrieve organization information.
 */
class ContactDepartmentRetriever
        extends ContactDataRetriever
{
    /**
     * The ContactDepartmentRetriever constructor.
     *
     * @param context The context.
     * @param contactIdFilter includes only these contacts.
     */
    ContactDepartmentRetriever(Context context, Set<String> contactIdFilter)
    {
        super(context, Organization.CONTENT_ITEM_TYPE, contactIdFilter);
    }

    /* Concrete implementation of abstract method */
    protected void setContactFields(ContactItem contact, Cursor cur)
    {
        // Both columns must be in the projection passed to fillFields. When a contact has several
        // organization rows, the last row read wins.
        contact.setCompany(cur.getString(cur.getColumnIndex(Organization.COMPANY)));
        // the department is taken from the title column
        contact.setDepartment(cur.getString(cur.getColumnIndex(Organization.TITLE)));
    }
}
