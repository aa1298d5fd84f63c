/*
 * Stand-in for OkGo (com.lzy.okgo, an HTTP library on no registry this build can use): only the
 * members the push SDK calls, each request handed on to okhttp3. See README.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private String json = "";

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder withMethod(okhttp3.Request.Builder builder) {
        return builder.post(RequestBody.create(JSON, json));
    }
}
