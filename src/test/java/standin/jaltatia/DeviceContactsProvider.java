/*
 * A stand-in for the device's contacts provider (authority com.android.contacts), which Robolectric does not
 * have. It keeps the contacts and their data rows in an in-memory SQLite database with the column names of
 * ContactsContract, and answers queries of Contacts.CONTENT_URI and Data.CONTENT_URI with the caller's own
 * selection; CommonDataKinds.Phone.CONTENT_URI gives the phone rows joined with their contact's name.
 */
package standin.jaltatia;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

public class DeviceContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database. Its contents last only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, starred INTEGER DEFAULT 0,"
                + " in_visible_group INTEGER DEFAULT 1, photo_id INTEGER)");
        // The columns data1 to data15 mirror the generic columns of ContactsContract.Data, so
        // callers' column names resolve.
        StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER,"
                + " mimetype TEXT, in_visible_group INTEGER DEFAULT 1, is_primary INTEGER DEFAULT 0");
        for (int i = 1; i <= 15; i++) {
            data.append(", data").append(i).append(" TEXT");
        }
        db.execSQL(data.append(")").toString());
        return true;
    }

    /**
     * Matching is by prefix, so a URI with an appended id maps to the same table. Any other URI
     * throws.
     */
    private static String table(Uri uri) {
        if (uri.toString().startsWith(ContactsContract.Data.CONTENT_URI.toString())) {
            return "data";
        }
        if (uri.toString().startsWith(ContactsContract.Contacts.CONTENT_URI.toString())) {
            return "contacts";
        }
        throw new IllegalArgumentException("unknown uri " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // This check must come before table(). The Phone URI begins with the Data URI, so table()
        // would query data without the join and the mimetype filter.
        if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
            // the phone rows with their contact's name, as the provider's data/phones view gives them
            String phones = "mimetype = '" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'";
            // The caller's selection is wrapped in parentheses, so an OR inside it cannot escape
            // the mimetype filter.
            return db.query("data JOIN contacts ON data.contact_id = contacts._id", projection,
                    selection == null ? phones : phones + " AND (" + selection + ")", selectionArgs, null, null, sortOrder);
        }
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        // Observers are notified of inserts only. delete and update send no change notification.
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
