/*
 * Stand-in for OkGo (com.lzy.okgo, an HTTP library on no registry this build can use): only the
 * members the push SDK calls, each request handed on to okhttp3. See README.
 */
package com.lzy.okgo.cookie.store;

import android.content.Context;

/**
 * Persistent cookies like SPCookieStore, in a file of their own (not a database table).
 */
public class DBCookieStore extends SPCookieStore {
    public DBCookieStore(Context context) {
        super(context, "okgo_cookie_db");
    }
}
