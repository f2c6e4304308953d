package com.jaltatia.clientservices.provider.localcontact.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.Set;

/**
 * Will retrieve phone information.
 */
class ContactPhonesRetriever
        extends ContactDataRetriever
{
    /**
     * The ContactPhonesRetriever constructor.
     *
     * @param context The context.
     * @param contactIdFilter includes only these contacts.
     */
    ContactPhonesRetriever(Context context, Set<String> contactIdFilter)
    {
        super(context, Phone.CONTENT_ITEM_TYPE, contactIdFilter);
    }

    /* Concrete implementation of abstract method */
    protected void setContactFields(ContactItem contact, Cursor cur)
    {
        boolean isPrimary = false;
        // Only a value of exactly 1 marks the number as primary.
        if (cur.getInt(cur.getColumnIndex(ContactsContract.Data.IS_PRIMARY)) == 1) {
            isPrimary = true;
        }

        /* We need to determine the type of phone number. This is done off
         * of an integer, so map it to a type based on known numbers.
         */
        ContactPhoneNumberType type;
        // Unknown or custom type codes fall through to OTHER, and home and work fax both map to
        // FAX.
        int typeNum = cur.getInt(cur.getColumnIndex(Phone.TYPE));
        switch(typeNum)
        {
            case Phone.TYPE_HOME:
                type = ContactPhoneNumberType.HOME;
                break;
            case Phone.TYPE_MOBILE:
                type = ContactPhoneNumberType.MOBILE;
                break;
            case Phone.TYPE_WORK:
                type = ContactPhoneNumberType.WORK;
                break;
            case Phone.TYPE_FAX_HOME:
            case Phone.TYPE_FAX_WORK:
                type = ContactPhoneNumberType.FAX;
                break;
            case Phone.TYPE_PAGER:
                type = ContactPhoneNumberType.PAGER;
                break;
            default:
                type = ContactPhoneNumberType.OTHER;
        }
        // Phone.NUMBER names the same column as Phone.DATA in the projection. The label may be
        // null.
        ContactPhone phone = new ContactPhone(cur.getString(cur
                .getColumnIndex(Phone.NUMBER)), cur.getString(cur
                        .getColumnIndex(Phone.LABEL)), type, isPrimary);
        contact.addPhoneNumber(phone);
    }
}
