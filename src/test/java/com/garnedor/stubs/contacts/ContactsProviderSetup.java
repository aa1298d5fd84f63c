package com.garnedor.stubs.contacts;

import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * Registers the contacts provider stand-in under com.android.contacts, where a device has its own;
 * for tests and the start command (Robolectric is on their class path only).
 */
public class ContactsProviderSetup {
    public static ContactsProviderStub register() {
        return Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
    }
}
