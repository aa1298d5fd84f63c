/*
 * Stand-in for the phone's contacts provider (ContactsContract, authority com.android.contacts),
 * which a device has as a system app and Robolectric does not have. A small provider on SQLite:
 * raw contacts (each gets its own contact), data rows, and the contacts, data and phones views, as
 * far as org.calbetor.contact.Contact and com.garnedor.mp.uicore.util.ContackUtil use them. It is
 * not in the app's manifest (a device would refuse a second com.android.contacts); tests and the
 * start command register it, see ContactsProviderSetup under src/test.
 */
package com.garnedor.stubs.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

/**
 * Keeps contacts in three SQLite tables created on first open, with a raw contact inserted first
 * (which makes its own contact row) and data rows then inserted under its raw_contact_id. Data and
 * phone queries read view_data, which adds each data row's contact_id taken from raw_contacts.
 */
public class ContactsProviderStub extends ContentProvider {
    private static final int CONTACTS = 1;
    private static final int RAW_CONTACTS = 2;
    private static final int DATA = 3;
    private static final int PHONES = 4;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only these four paths match, so item URIs such as contacts/5 reach the default case and
        // throw, whereas the real provider serves them.
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "contacts2.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The contacts table holds only _id and photo_id, so a projection naming any other
                // column the real provider has, such as display_name, fails in SQLite with no such
                // column.
                db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " photo_id INTEGER)");
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " contact_id INTEGER REFERENCES contacts(_id))");
                StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY"
                        + " AUTOINCREMENT, raw_contact_id INTEGER NOT NULL REFERENCES raw_contacts(_id),"
                        + " mimetype TEXT NOT NULL");
                for (int i = 1; i <= 15; i++) {
                    data.append(", data").append(i);
                }
                db.execSQL(data.append(')').toString());
                db.execSQL("CREATE VIEW view_data AS SELECT data.*, raw_contacts.contact_id AS contact_id"
                        + " FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteDatabase db = helper.getReadableDatabase();
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                return db.query("contacts", projection, selection, selectionArgs, null, null, sortOrder);
            case DATA:
                return db.query("view_data", projection, selection, selectionArgs, null, null, sortOrder);
            case PHONES:
                // The phones view is the data view narrowed to phone rows.
                String where = Data.MIMETYPE + " = ?"
                        + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")");
                String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
                args[0] = Phone.CONTENT_ITEM_TYPE;
                if (selectionArgs != null) {
                    System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
                }
                return db.query("view_data", projection, where, args, null, null, sortOrder);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS: {
                // Every raw contact is its own contact (no aggregation of look-alikes).
                ContentValues contact = new ContentValues();
                contact.putNull(Contacts.PHOTO_ID);
                row.put(RawContacts.CONTACT_ID, db.insertOrThrow("contacts", null, contact));
                return ContentUris.withAppendedId(RawContacts.CONTENT_URI,
                        db.insertOrThrow("raw_contacts", null, row));
            }
            case DATA: {
                String mimetype = row.getAsString(Data.MIMETYPE);
                if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)
                        && row.getAsString(StructuredName.DISPLAY_NAME) == null) {
                    // The display name (data1) is made from the given name, as the device does.
                    row.put(StructuredName.DISPLAY_NAME, row.getAsString(StructuredName.GIVEN_NAME));
                }
                long id = db.insertOrThrow("data", null, row);
                byte[] photo = row.getAsByteArray(Photo.PHOTO);
                if (Photo.CONTENT_ITEM_TYPE.equals(mimetype) && photo != null && photo.length > 0) {
                    // A contact's first photo becomes its photo_id.
                    db.execSQL("UPDATE contacts SET photo_id = ? WHERE photo_id IS NULL AND _id ="
                                    + " (SELECT contact_id FROM raw_contacts WHERE _id = ?)",
                            new Object[]{id, row.getAsLong(Data.RAW_CONTACT_ID)});
                }
                return ContentUris.withAppendedId(Data.CONTENT_URI, id);
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        // This stub always returns null, whereas the real provider gives the MIME type of each URI
        // it knows.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update is not used");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete is not used");
    }
}
