package com.jaltatia.clientservices.provider.localcontact.contact;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Log;

import com.jaltatia.clientservices.base.App;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * The ContactPictureRetrieverAsyncTask class provides
 * a way to asynchronously retrieve the contact's picture,
 *  
 * The result is returned via the interface 
 * {@link ContactPictureRetrievedCallback}.
 */
class ContactPictureRetrieverAsyncTask extends AsyncTask<Void, Void, Void> {
    
    private Context mContext;
    private ContactPictureRetrievedCallback mCallback;
    /**
     * This and mHandlerContext are passed back to the callback unchanged, so the caller can tell
     * which request the picture belongs to.
     */
    private long mContact;
    private String mContactId;
    private long mHandlerContext;

    /**
     * Constructor for ContactPictureRetrieverAsyncTask
     * 
     * @param context
     *            object
     * @param cb
     *            Callback for the retrieved picture.
     * @param contact
     *            Contact ID which we retrieve info for.
     * @param contactId
     *            Local contact ID from Content Provider.
     * @param handlerContext
     *            Context token for handler.
     */
    ContactPictureRetrieverAsyncTask(Context context, ContactPictureRetrievedCallback cb,
            long contact, String contactId, long handlerContext) {
        mContext = context;
        mContact = contact;
        mContactId = contactId;
        mHandlerContext = handlerContext;
        mCallback = cb;
    }

    private byte[] getPicture(String contactId) {
        Log.d("ContactRetrieverAsyncTask", "startRetrievePicture id:" + mContactId);
        byte[] picture = null;
        long id = Long.parseLong(mContactId);
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        uri = ContentUris.withAppendedId(uri, id);
        uri = Uri.withAppendedPath(uri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
        FileInputStream input = null;
        try {
            ContentResolver res = App.getContext().getContentResolver();
            input = res.openAssetFileDescriptor(uri, "r").createInputStream();
        } catch (IOException e) {
        }
        // No stream means no display photo could be opened, and the callback then receives null.
        if (input == null) {
            Log.d("LocalContactsRetriever", "startRetrievePicture input null");
            return picture;
        }
        try {
            // The array is sized from available(), so a size of zero gives an empty array rather
            // than null.
            int size = input.available();
            picture = new byte[size];
            input.read(picture, 0, size);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return picture;

    }
    
    /**
     * This method is called in order to trigger the task.
     */
    public void executeTask()
    {
        // From API 11 plain execute runs tasks one at a time, so the thread pool is requested to
        // let picture loads run in parallel.
        if (Build.VERSION.SDK_INT>=11) {
            this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            this.execute();
        }
    }

    /**
     * Does the work associated with retrieving the contact's picture.
     */
    @Override
    protected Void doInBackground(Void... params) {
        // The callback is invoked on the background thread, not the UI thread.
        byte[] pictureByteArray = getPicture(mContactId);
        // Now give the results back
        mCallback.onContactPictureRetrieved(mContact, pictureByteArray,
                mHandlerContext);
        return null;
    }

}
