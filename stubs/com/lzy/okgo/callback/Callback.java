/*
 * Stand-in for OkGo (com.lzy.okgo, an HTTP library on no registry this build can use): only the
 * members the push SDK calls, each request handed on to okhttp3. See README.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Turns the raw response into T (off the main thread), then hears the outcome on the main thread.
 */
public interface Callback<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
