/*
 * Stand-in for OkGo (com.lzy.okgo, an HTTP library on no registry this build can use): only the
 * members the push SDK calls, each request handed on to okhttp3. See README.
 */
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept in a preferences file, so they outlive the process until they expire.
 */
public class SPCookieStore extends MemoryCookieStore {
    private final SharedPreferences prefs;

    public SPCookieStore(Context context) {
        this(context, "okgo_cookie");
    }

    protected SPCookieStore(Context context, String fileName) {
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String domain = entry.getKey().substring(entry.getKey().lastIndexOf('@') + 1);
            domain = domain.substring(0, domain.indexOf('/'));
            Cookie cookie = Cookie.parse(new HttpUrl.Builder().scheme("http").host(domain).build(),
                    String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.put(entry.getKey(), cookie);
            }
        }
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        super.saveCookie(url, newCookies);
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : newCookies) {
            editor.putString(key(cookie), cookie.toString());
        }
        editor.apply();
    }
}
