package com.jaltatia.clientservices.provider.localcontact.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Data;

import java.util.Map;
import java.util.Set;

/**
 * The ContactDataRetriever class provides an interface for classes to retrieve
 * fields for {@link ContactItem} objects from a {@link ContactsContract.Data}
 * cursor.
 */
abstract class ContactDataRetriever {

    /**
     * Null or empty means contact ids are not restricted. Otherwise only rows for these ids are
     * queried.
     */
    private Set<String> contactIdFilter;
    
    private Context mContext;
    
    private String mContentItemType;

    /**
     * Matches only rows whose contact is in a visible group, comparing against the string '1'.
     */
    private static final String VISIBLE_GROUP = Data.IN_VISIBLE_GROUP + " = '1'";
    
    /**
     * The ContactDataRetriever constructor.
     *
     * @param context The context.
     * @param contentItemType The contact data type.
     * @param contactIdFilter includes only these contacts.
     */
    ContactDataRetriever(Context context, String contentItemType, Set<String> contactIdFilter) {
        mContext = context;
        mContentItemType = contentItemType;
        this.contactIdFilter = contactIdFilter;
     }

    /**
     * Will fill the field specified by the retrieved data.
     *
     * @param contacts The list of contacts to look these fields out.
     * @param fieldNames The fields to be retrieved.
     */
    void fillFields(Map<String, ContactItem> contacts, String[] fieldNames)
    {

        // CONTACT_ID is always appended last so each row can be matched to a contact. For example,
        // fieldNames {GIVEN_NAME, FAMILY_NAME} gives a three-column projection ending in
        // CONTACT_ID.
        int fieldsToAll = fieldNames.length + 1; // + 1 for selected by default contact id field

        // add contact id field to default projection
        String[] projection = new String[fieldsToAll];
        String[] upprojection = {Data.CONTACT_ID};

        System.arraycopy(fieldNames, 0, projection, 0, fieldNames.length);
        System.arraycopy(upprojection, 0, projection, fieldNames.length, upprojection.length);

        String[] args = {mContentItemType};
        String selection = Data.MIMETYPE + " = ? AND " + VISIBLE_GROUP;

        // if filter is not null or empty
        if (contactIdFilter != null && !contactIdFilter.isEmpty())
        {
            // when total amount of selected contacts becomes 1 then use equality sign
            // (optimization)
            if (contactIdFilter.size() == 1)
                selection += " AND " + Data.CONTACT_ID + " = ?";
            else
                selection += " AND " + Data.CONTACT_ID + " IN (" + ContactRetrieverAsyncTask.makePlaceholders(contactIdFilter.size()) + ")";

            // The mime type must stay first because its placeholder comes first in the selection,
            // and the ids follow in set order. For example, filter {"7", "9"} gives args {type,
            // "7", "9"} for "IN (?,?)".
            args = new String[ 1 + contactIdFilter.size() ];
            args[ 0 ] = mContentItemType;

            System.arraycopy(contactIdFilter.toArray(new String[contactIdFilter.size()]), 0, args, 1, contactIdFilter.size());
        }

        Cursor cur = mContext.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                projection, selection, args, null);
        // A null cursor leaves the contacts map unchanged.
        if (cur == null) {
            return;
        }
        
        try {
            while (cur.moveToNext()) {
                // Get the contact ID of the current cursor position
                int index = cur.getColumnIndex(Data.CONTACT_ID);
                String contactId = cur.getString(index);

                // Add the various data to the contact
                ContactItem contact = contacts.get(contactId);
                // Rows for contacts missing from the map are skipped, such as contacts dropped by
                // the display-name filter.
                if (contact == null) {
                    continue;
                }

                // This runs once per data row, so a contact with several rows of this type gets
                // several calls.
                setContactFields(contact, cur);
            }
        } finally {
            closeCursor(cur);
        }
    }
    
    private void closeCursor(Cursor cur) {
        if (cur != null) {
            cur.close();
        }
    }

    /**
     * This is called for each individual contact. At this point, we know
     * a cursor sitting on a valid contact, we just need to retrieve the 
     * field we care about.
     *
     * @param contact The contact to update
     * @param cur The cursor to retrieve information from
     */
    protected abstract void setContactFields(ContactItem contact, Cursor cur);
}
