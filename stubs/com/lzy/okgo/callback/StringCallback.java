/*
 * Stand-in for OkGo (com.lzy.okgo, an HTTP library on no registry this build can use): only the
 * members the push SDK calls, each request handed on to okhttp3. See README.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Hands the response body on as text.
 */
public abstract class StringCallback implements Callback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body() == null ? null : response.body().string();
    }

    @Override
    public void onError(Response<String> response) {
    }
}
