/*
 * Stand-in for OkGo (com.lzy.okgo, an HTTP library on no registry this build can use): only the
 * members the push SDK calls, each request handed on to okhttp3. See README.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * One request being built. The common params and this request's params go in the URL query;
 * this request's headers override the common ones.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public void execute(Callback<T> callback) {
        OkGo.getInstance().execute(this, callback);
    }

    public okhttp3.Request generateRequest(HttpHeaders commonHeaders, HttpParams commonParams) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        HttpParams all = new HttpParams();
        all.put(commonParams);
        all.put(params);
        for (Map.Entry<String, String> param : all.urlParamsMap.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        HttpHeaders allHeaders = new HttpHeaders();
        allHeaders.put(commonHeaders);
        allHeaders.put(headers);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build()).tag(tag);
        for (Map.Entry<String, String> header : allHeaders.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return withMethod(builder).build();
    }

    protected abstract okhttp3.Request.Builder withMethod(okhttp3.Request.Builder builder);
}
