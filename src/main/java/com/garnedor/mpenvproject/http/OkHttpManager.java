/*
 * Wraps one shared OkHttpClient for GET and form-POST text requests and for file downloads with
 * progress. getJson and postMap build the request; enqueue then calls onStart on the caller's
 * thread and delivers onSuccess or onError through a main-looper Handler. downloadFile derives a
 * client whose network interceptor wraps the body in ProgressResponseBody, so the caller's
 * Callback reads on OkHttp's thread while progress is posted to the main thread.
 */
package com.garnedor.mpenvproject.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 网络请求：getJson、postMap 的结果回到主线程；downloadFile 的进度回到主线程
 */
public class OkHttpManager {
    /**
     * Shared by every request, with 15 s to connect and 30 s per read. downloadFile derives its
     * client from this one, so both keep these timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Handler on the main looper; HttpCallBack results and progress updates are posted through it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * onStart runs on the calling thread before the request is queued, and exactly one of
     * onSuccess or onError follows on the main thread. For an invalid URL, onError is called at
     * once, on the caller's thread, without onStart.
     */
    public interface HttpCallBack {
        void onStart();

        void onSuccess(String json);

        void onError(String msg);
    }

    public interface ProgressListener {
        /**
         * done is true for the read that reaches end of stream; contentLength is -1 when the
         * server sent no length.
         */
        void onProgress(long currentBytes, long contentLength, boolean done);
    }

    /**
     * GET url?params，返回文本
     */
    public void getJson(String url, Map<String, String> params, HttpCallBack callBack) {
        // parse returns null for a malformed URL or one that is not http or https, so the error is
        // reported synchronously.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            callBack.onError("地址错误：" + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Parameters are appended to any query already in url and percent-encoded by
                // HttpUrl.
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    /**
     * POST 表单 map，返回文本
     */
    public void postMap(String url, Map<String, String> map, HttpCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                // A null value is sent as an empty string.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a bad URL and
            // NullPointerException for null; both become onError.
            request = new Request.Builder().url(url).post(form.build()).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            callBack.onError("地址错误：" + url);
            return;
        }
        enqueue(request, callBack);
    }

    private void enqueue(Request request, HttpCallBack callBack) {
        callBack.onStart();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls this on its own worker thread, so the error is posted to the main
                // thread.
                MAIN.post(() -> callBack.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                // try-with-resources closes the body on every path, including an error status.
                try (ResponseBody b = response.body()) {
                    if (!response.isSuccessful()) {
                        // For a non-2xx status the body is not read and the message is only the
                        // code, for example "HTTP 404".
                        String msg = "HTTP " + response.code();
                        MAIN.post(() -> callBack.onError(msg));
                        return;
                    }
                    // Reads the whole body into memory before the block closes it.
                    body = b.string();
                } catch (IOException e) {
                    MAIN.post(() -> callBack.onError(e.getMessage()));
                    return;
                }
                // Posted after the body is closed, which is fine because its text was already
                // fully read.
                MAIN.post(() -> callBack.onSuccess(body));
            }
        });
    }

    /**
     * 下载文件：callback 在网络线程收到响应并读取内容，读取的进度回到主线程
     *
     * @param params 附加的查询参数，可为空
     */
    public static void downloadFile(String url, Map<String, String> params, ProgressListener listener, Callback callback) {
        // A null url is parsed as an empty string, which also fails, so onFailure gets a null Call
        // synchronously on the caller's thread.
        HttpUrl httpUrl = HttpUrl.parse(url == null ? "" : url);
        if (httpUrl == null) {
            callback.onFailure(null, new IOException("地址错误：" + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        // A new client per download ties this listener to this call only; the network interceptor
        // wraps the body so bytes are counted as they arrive from the network.
        OkHttpClient client = CLIENT.newBuilder().addNetworkInterceptor(chain -> {
            Response original = chain.proceed(chain.request());
            return original.newBuilder().body(new ProgressResponseBody(original.body(), listener)).build();
        }).build();
        // callback runs on OkHttp's thread and must read the body there; progress is posted only
        // while it reads.
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(callback);
    }

    /**
     * 读取时报告进度的响应体
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                // Created once so that every read updates the same running total.
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long total = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // Reads of 8192 and 1808 bytes give totals 8192 and 10000; the final -1
                        // read adds nothing and reports 10000 with done true.
                        total += read == -1 ? 0 : read;
                        // Copied into a final local because the lambda runs later on the main
                        // thread while total keeps changing.
                        long current = total;
                        if (listener != null) {
                            // Posts once per read without throttling; contentLength() is evaluated
                            // when the posted task runs.
                            MAIN.post(() -> listener.onProgress(current, contentLength(), read == -1));
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
