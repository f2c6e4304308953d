package com.jaltatia.clientservices.provider.localcontact.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.jaltatia.DeviceContactsProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalContactsJobTest {
    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The provider is registered under the contacts authority, so both the inserts below and
        // the retriever's queries reach it.
        Robolectric.setupContentProvider(DeviceContactsProvider.class, ContactsContract.AUTHORITY);
        addContact(1, "Ann Lee", "8002");
        addContact(2, "Bob Wu", "8003");
        // Contact 3 has an empty display name, so every search must leave it out.
        addContact(3, "", "8004");
    }

    private void addContact(long id, String name, String number) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts._ID, id);
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact);
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.Data.CONTACT_ID, id);
        phone.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        phone.put(Phone.NUMBER, number);
        phone.put(Phone.TYPE, Phone.TYPE_WORK);
        resolver.insert(ContactsContract.Data.CONTENT_URI, phone);
    }

    private List<ContactItem> search(Set<String> contactIds) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // An anonymous class can only capture effectively final locals, so the result travels in a
        // one-slot array. The latch's countDown and await make the write visible before the read.
        final Object[] result = new Object[1];
        new ContactRetrieverAsyncTask(context, new ContactsRetrievedCallback() {
            @Override
            public void onContactsRetrieved(List<ContactItem> contacts) {
                result[0] = contacts;
                done.countDown();
            }
        }, contactIds).executeTask();
        // If no result arrives within 10 seconds, the test fails here instead of going on with a
        // null list.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        @SuppressWarnings("unchecked")
        List<ContactItem> contacts = (List<ContactItem>) result[0];
        return contacts;
    }

    @Test
    public void searchesDeviceContactsByIdAndSkipsUnnamedOnes() throws Exception {
        // A null id set means all contacts. That gives 3 contacts minus the unnamed one, so 2.
        assertEquals(2, search(null).size());
        assertEquals(1, search(new HashSet<String>(Arrays.asList("2"))).size());
        // Asking for ids 1, 2 and 3 still gives 2, because contact 3 has no name.
        assertEquals(2, search(new HashSet<String>(Arrays.asList("1", "2", "3"))).size());
        assertEquals(0, search(new HashSet<String>(Arrays.asList("3"))).size());
    }
}
