/*
 * Stand-in for OkGo (com.lzy.okgo, an HTTP library on no registry this build can use): only the
 * members the push SDK calls, each request handed on to okhttp3. See README.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    public GetRequest<T> params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    /**
     * Nothing is cached (see OkGo): every request goes to the server.
     */
    public GetRequest<T> cacheMode(CacheMode cacheMode) {
        return this;
    }

    @Override
    protected okhttp3.Request.Builder withMethod(okhttp3.Request.Builder builder) {
        return builder.get();
    }
}
