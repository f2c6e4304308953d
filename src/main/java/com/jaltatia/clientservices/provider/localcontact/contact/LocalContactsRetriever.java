/*
 * Starts a full asynchronous load of local contacts and hands the result to native code. It then
 * baselines and registers a ContactsContentObserver, so later additions, removals and updates are
 * forwarded through the native methods below. It also runs asynchronous picture lookups and passes
 * the bytes back together with the native request and storage handles it was given.
 */
package com.jaltatia.clientservices.provider.localcontact.contact;

import android.provider.ContactsContract;

import com.jaltatia.clientservices.base.App;

import java.util.List;

class LocalContactsRetriever {

    private ContactsContentObserver contactsContentObserver = new ContactsContentObserver(this);

    @SuppressWarnings("unused")
    private long mNativeStorage;

    public LocalContactsRetriever() {
    }

    void loadLocalContacts() {

        ContactsRetrievedCallback onAllContactsRetrieved = new ContactsRetrievedCallback() {
            @Override
            public void onContactsRetrieved(List<ContactItem> allContactItemsList) {
                // The full list goes to native code first, the baseline is taken next and the
                // observer is registered last. That way the first change notification is diffed
                // against a snapshot rather than an empty map.
                onAllContactsRetrieved(allContactItemsList);

                contactsContentObserver.setCurrentContactsVersions();

                // The true flag also delivers changes to URIs below the contacts URI.
                App.getContext().getContentResolver()
                        .registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsContentObserver);
            }
        };

        new ContactRetrieverAsyncTask(App.getContext(), onAllContactsRetrieved).executeTask();
    }

    void startRetrievePicture(long nativeRequest, String contactId, long nativeStorage) {
        ContactPictureRetrievedCallback contactPictureRetrievedCallback = new ContactPictureRetrievedCallback() {
            @Override
            public void onContactPictureRetrieved(long nativeRequest, byte[] picture,
                long nativeStorage) {
                contactsPictureRetrieved(nativeRequest, picture, nativeStorage);
            }
        };

        new ContactPictureRetrieverAsyncTask(App.getContext(), contactPictureRetrievedCallback,
                nativeRequest, contactId, nativeStorage).executeTask();
    }

    native void contactsAdded(List<ContactItem> ContactItemList);

    native void contactsRemoved(List<ContactItem> ContactItemList);

    native void contactsUpdated(List<ContactItem> ContactItemList);

    native void onAllContactsRetrieved(List<ContactItem> ContactItemList);

    native void contactsPictureRetrieved(long nativeRequest, byte[] picture, long nativeStorage);
}
