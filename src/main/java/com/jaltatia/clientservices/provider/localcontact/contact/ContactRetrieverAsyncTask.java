package com.jaltatia.clientservices.provider.localcontact.contact;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/* default */class ContactRetrieverAsyncTask extends AsyncTask<Void, Void, Void> {

    private Context mContext;
    
    /**
     * Callback for the retrieved local contacts.
     */
    private ContactsRetrievedCallback mCallback;
    
    /**
     * Local retrievers for the separate data portions
     * of a contact
     */
    private ContactNamesRetriever mContactNamesRetriever;
    private ContactAliasRetriever mContactAliasRetriever;
    private ContactAddressRetriever mContactAddressRetriever;
    private ContactDepartmentRetriever mContactDepartmentRetriever;
    private ContactEmailsRetriever mContactEmailsRetriever;
    private ContactPhonesRetriever mContactPhonesRetriever;

    /**
     * Null or empty means all visible contacts that have a display name.
     */
    private Set<String> contactIdFilter;
    
    /** Visible group value where 1 means that the group is visible */
    public static final String VISIBLE_GROUP = Contacts.IN_VISIBLE_GROUP + " = '1'";
    /**
     * Sorts by display name in ascending, case-insensitive order.
     */
    public static final String SORT_ORDER = Contacts.DISPLAY_NAME + " COLLATE NOCASE ASC";
    public static final String DISPLAY_NAME_NOT_EMPTY = "(" + Contacts.DISPLAY_NAME + " != '' )";
    public static final String DISPLAY_NAME_NOT_NULL = "(" + Contacts.DISPLAY_NAME + " NOTNULL)";

    /**
     * Constructor for ContactRetrieverAsyncTask
     *
     * @param context context
     * @param cb local contacts retrieved callback
     */
    ContactRetrieverAsyncTask(Context context, ContactsRetrievedCallback cb) {
        // A null filter selects every contact.
        this(context, cb, null);
    }
    
    /**
     * Constructor for ContactRetrieverAsyncTask
     * 
     * @param context
     *            object
     * @param cb
     *            Callback for retrieved local contacts.
     * @param contactIdFilter
     *            list of contact ids which need to be included in result
     */
    /* default */ContactRetrieverAsyncTask(Context context, ContactsRetrievedCallback cb, Set<String> contactIdFilter) {
        mContext = context;
        mCallback = cb;
        this.contactIdFilter = contactIdFilter;
        // Every retriever gets the same filter, so its data query covers the same ids as the
        // contact query.
        mContactNamesRetriever = new ContactNamesRetriever(mContext, contactIdFilter);
        mContactAliasRetriever = new ContactAliasRetriever(mContext, contactIdFilter);
        mContactAddressRetriever = new ContactAddressRetriever(mContext, contactIdFilter);
        mContactDepartmentRetriever = new ContactDepartmentRetriever(mContext, contactIdFilter);
        mContactEmailsRetriever  = new ContactEmailsRetriever(mContext, contactIdFilter);
        mContactPhonesRetriever = new ContactPhonesRetriever(mContext, contactIdFilter);
    }

    /**
     * Does the work associated with retrieving local contacts.
     */
    @Override
    protected Void doInBackground(Void... params) {
        // The map must be built first, because retrievers only fill contacts already in it. The
        // retrievers set separate fields, so their order among themselves does not matter. The
        // list passed back follows HashMap iteration order, so SORT_ORDER does not carry over.
        Map<String, ContactItem> theContacts = buildContacts(contactIdFilter);

        // Add names
        mContactNamesRetriever.fillFields(theContacts, new String[] { StructuredName.GIVEN_NAME,
                StructuredName.FAMILY_NAME });

        // Add alias
        mContactAliasRetriever.fillFields(theContacts, new String[] { Nickname.NAME });

        // Add address
        mContactAddressRetriever.fillFields(theContacts, new String[] {
                StructuredPostal.STREET,
                StructuredPostal.CITY,
                StructuredPostal.POSTCODE,
                StructuredPostal.COUNTRY,
                StructuredPostal.REGION
        });

        // Add department
        mContactDepartmentRetriever.fillFields(theContacts, new String[] {
                Organization.COMPANY,
                Organization.TITLE
        });

        // Add emails
        mContactEmailsRetriever.fillFields(theContacts,
                new String[] { Email.DATA,  Email.IS_PRIMARY});
        
        // Add phone numbers
        mContactPhonesRetriever.fillFields(theContacts,
                new String[] { Phone.DATA, Phone.LABEL, Phone.TYPE, Phone.IS_PRIMARY });
        
        // Now give the results back
        mCallback.onContactsRetrieved(new ArrayList<ContactItem>(theContacts.values()));
        return null;
    }

    /**
     * This method will do the work of building up the contacts that
     * we are going to return. The result is that we'll return a list of
     * contacts that will have all the default information filled in
     * (display name, favorite status), with a unique contact ID, and then
     * delegate filling the other information to our other retrievers.
     *
     * @param contactIdFilter includes only these contacts, all when null or empty
     * @return Map. Map from contact ID to contact information.
     */
    private Map<String, ContactItem> buildContacts(Set<String> contactIdFilter)
    {
        Map<String, ContactItem> retVal = new HashMap<String, ContactItem>();
        String projection[] = { Contacts._ID, Contacts.DISPLAY_NAME, Contacts.STARRED };
        
        // Contacts with a null or empty display name, or outside visible groups, are never loaded
        // and so are never filled by the retrievers.
        String selection = DISPLAY_NAME_NOT_NULL + " AND "
                + DISPLAY_NAME_NOT_EMPTY + " AND " + Contacts.IN_VISIBLE_GROUP + " = '1'";
        
        String[] args = null; 

        // if filter is not null or empty
        if (contactIdFilter != null && !contactIdFilter.isEmpty())
        {            
            // when total amount of fetching contact ids becomes 1 then use equality sign (optimization)
            if (contactIdFilter.size() == 1)
                selection += " AND " + Contacts._ID + " = ?";
            else
                selection += " AND " + Contacts._ID + " IN ("+ makePlaceholders(contactIdFilter.size()) + ")";

            // The base selection has no placeholders, so args hold only the ids. For example,
            // {"3", "5"} gives "_id IN (?,?)" with args {"3", "5"}.
            args = contactIdFilter.toArray(new String[contactIdFilter.size()]);
        }

        Cursor cur = mContext.getContentResolver().query(Contacts.CONTENT_URI,
                projection,
                selection,
                args,
                SORT_ORDER);
        
        // A null cursor yields an empty map, which leaves every retriever with nothing to fill.
        if (cur == null)
        {
            return retVal;
        }
        
        try {
            while (cur.moveToNext())
            {
                String contactId = cur.getString(cur.getColumnIndex(Contacts._ID));
                ContactItem contact = new ContactItem(contactId);
                int favriteValue = cur.getInt(cur.getColumnIndex(Contacts.STARRED));
                boolean isFavorite = false;
                // Only a STARRED value of 1 marks the contact as a favorite.
                if (favriteValue == 1)
                {
                    isFavorite = true;
                }
                contact.setDisplayName(cur.getString(cur.getColumnIndex(Contacts.DISPLAY_NAME)));
                contact.setFavorite(isFavorite);

                // _ID is the contact's primary key, so no entry is overwritten.
                retVal.put(contactId, contact);
            }
        } finally {
            closeCursor(cur);
        }
        return retVal;
    }
    
    private void closeCursor(Cursor cur) {
        // This is only reached with the cursor already checked for null above.
        cur.close();
    }

    /**
     * Creates a string with placeholders separated by comma.
     * e.g. "?,?,?"
     * @param len
     *          number of placeholders
     * @return generated string
     */
    public static String makePlaceholders(int len) {
        // len must be at least 1, because zero gives capacity -1 and the constructor throws. For
        // example, len 3 gives capacity 5 and "?,?,?". Callers pass at least 2, since a single id
        // uses "= ?".
        StringBuilder sb = new StringBuilder(len * 2 - 1);
        sb.append("?");
        for (int i = 1; i < len; i++) {
            sb.append(",?");
        }
        return sb.toString();
    }

    /**
     * This method is called in order to trigger the task.
     */
    public void executeTask()
    {
        // Uses the same executor choice as the picture task: the parallel thread pool from API 11,
        // where plain execute would run tasks one at a time.
        if (Build.VERSION.SDK_INT>=11) {
            this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            this.execute();
        }
    }
}
