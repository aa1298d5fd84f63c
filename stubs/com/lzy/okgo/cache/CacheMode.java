/*
 * Stand-in for OkGo (com.lzy.okgo, an HTTP library on no registry this build can use): only the
 * members the push SDK calls, each request handed on to okhttp3. See README.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT,
    NO_CACHE
}
