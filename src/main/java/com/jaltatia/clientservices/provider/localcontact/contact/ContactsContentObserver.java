/*
 * Keeps a snapshot mapping each visible contact id to the highest version among its raw contacts.
 * On every contacts-provider change it rebuilds that snapshot and diffs the old one against the
 * new one. Removed ids are reported to the LocalContactsRetriever at once. Added and updated ids
 * go to asynchronous retrieval tasks, whose callbacks report the full items.
 * setCurrentContactsVersions must set the baseline before the observer is registered, or the first
 * change would report every contact as added.
 */
package com.jaltatia.clientservices.provider.localcontact.contact;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;

import com.jaltatia.clientservices.base.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ContactsContentObserver extends ContentObserver {
    private static final String LOG_TAG = "ContactsContentObserver";

    private static final String ACTIVE_CONTACT_CONDITION =
            "(display_name NOTNULL) AND (display_name != '' ) AND in_visible_group = '1'";

    private LocalContactsRetriever contactsRetriever;

    /**
     * Baseline from the previous scan; it is replaced whole and never mutated.
     */
    private Map<String, Integer> currentContactsVersions = new HashMap<String, Integer>();

    public ContactsContentObserver(LocalContactsRetriever contactsRetriever) {
        // A null handler makes onChange run on the thread that delivers the notification.
        super(null);
        this.contactsRetriever = contactsRetriever;
    }

    /**
     * Runs one contacts query plus one raw-contacts query per contact. A contact with no raw rows
     * is stored with version -1, and one whose raw cursor is null is left out.
     */
    private Map<String, Integer> getContactsVersions() {
        Map<String, Integer> contactsVersions = new HashMap<String, Integer>();

        Cursor contactsCursor = App.getContext().getContentResolver().query(
                ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID},
                ACTIVE_CONTACT_CONDITION, null, ContactsContract.Contacts.DISPLAY_NAME
                        + " COLLATE NOCASE ASC");

        // An empty map here would make onChange report every known id as removed.
        if (contactsCursor == null) {
            return contactsVersions;
        }

        try {
            while (contactsCursor.moveToNext()) {
                String id = contactsCursor.getString(contactsCursor
                        .getColumnIndex(ContactsContract.Contacts._ID));

                Cursor rawContactsCursor = App
                        .getContext()
                        .getContentResolver()
                        .query(RawContacts.CONTENT_URI,
                                new String[] { RawContacts.VERSION },
                                RawContacts.CONTACT_ID + " = " + id,
                                null,
                                ContactsContract.Contacts.DISPLAY_NAME
                                        + " COLLATE NOCASE ASC");

                if (rawContactsCursor != null) {
                    // a contact's version is the highest version of its raw contacts
                    int maxVersion = -1;
                    try {
                        while (rawContactsCursor.moveToNext()) {
                            int currentVersion = Integer.parseInt(rawContactsCursor.getString(rawContactsCursor
                                    .getColumnIndex(RawContacts.VERSION)));
                            // Raw versions 3 and 7 leave maxVersion at 7.
                            if (currentVersion > maxVersion) {
                                maxVersion = currentVersion;
                            }
                        }

                        contactsVersions.put(id, maxVersion);
                    } finally {
                        rawContactsCursor.close();
                    }
                }
            }
        } finally {
            contactsCursor.close();
        }

        return contactsVersions;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Returning true keeps changes notified by this observer itself flowing to onChange.
        return true;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);

        // This is a key view of the old map; the field is later reassigned, not cleared, so these
        // ids stay valid for the whole method.
        Set<String> prevContactsIds = currentContactsVersions.keySet();

        Map<String, Integer> newContactsVersions = getContactsVersions();

        Set<String> newContactsIds = newContactsVersions.keySet();

        // For old {a:2, b:5} and new {b:6, c:1}, added is {c} and removed is {a}.
        Set<String> addedContactsIds = new HashSet<String>(newContactsIds);
        Set<String> removedContactsIds = new HashSet<String>(prevContactsIds);
        addedContactsIds.removeAll(prevContactsIds);

        removedContactsIds.removeAll(newContactsIds);

        Set<String> updatedContactsIds = new HashSet<String>();

        // An id in both snapshots whose version differs is counted as updated, so b (5 to 6) is
        // reported; a null lookup marks a removed id.
        for (String contactId : prevContactsIds) {
            Integer lastVersion = newContactsVersions.get(contactId);
            if (lastVersion != null) {
                Integer prevVersion = currentContactsVersions.get(contactId);

                if (!prevVersion.equals(lastVersion)) {
                    updatedContactsIds.add(contactId);
                }
            }
        }

        // Removed contacts can no longer be queried, so their items carry only the id.
        List<ContactItem> removedContactItems = new ArrayList<ContactItem>();
        for (String removedContactId : removedContactsIds) {
            removedContactItems.add(new ContactItem(removedContactId));
        }

        // The snapshot is swapped before any report, so later changes are diffed against this
        // scan.
        currentContactsVersions = newContactsVersions;


        if (!removedContactItems.isEmpty()) {
            Log.i(LOG_TAG, "Removed local contacts : " + removedContactItems.size());
            contactsRetriever.contactsRemoved(removedContactItems);
        }

        // Added and updated items need full contact data, so they are loaded asynchronously and
        // reported through callbacks, after the removal report has gone out.
        if (!addedContactsIds.isEmpty()) {
            Log.i(LOG_TAG, "Added local contacts : " + addedContactsIds.size());
            ContactsRetrievedCallback callback = new ContactsRetrievedCallback() {
                @Override
                public void onContactsRetrieved(List<ContactItem> addedContactItemsList) {
                    contactsRetriever.contactsAdded(addedContactItemsList);
                }
            };

            new ContactRetrieverAsyncTask(App.getContext(), callback, addedContactsIds).executeTask();
        }

        if (!updatedContactsIds.isEmpty()) {
            Log.i(LOG_TAG, "Updated local contacts : " + updatedContactsIds.size());
            ContactsRetrievedCallback callback = new ContactsRetrievedCallback() {
                @Override
                public void onContactsRetrieved(List<ContactItem> updatedContactItemsList) {
                    contactsRetriever.contactsUpdated(updatedContactItemsList);
                }
            };

            new ContactRetrieverAsyncTask(App.getContext(), callback, updatedContactsIds).executeTask();
        }
    }

    public void setCurrentContactsVersions() {
        currentContactsVersions = getContactsVersions();
    }
}
