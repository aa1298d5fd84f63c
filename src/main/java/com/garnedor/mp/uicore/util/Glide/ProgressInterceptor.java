/*
 * Reports download progress per URL. Callers register a ProgressListener under a URL string, and
 * the interceptor wraps each response body so that every read works out the percentage read and
 * notifies the listener for the request's URL. The static map is shared by all requests and
 * guarded by synchronizing on itself; listeners run on whichever thread reads the body.
 */
package com.garnedor.mp.uicore.util.Glide;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载进度拦截器：按 url 登记监听，Glide 经 ProgressGlideModule 的 OkHttpClient 下载时回报 0..100 的进度
 */
public class ProgressInterceptor implements Interceptor {

    /**
     * Keys must equal request.url().toString() exactly for a listener to be found.
     */
    private static final Map<String, ProgressListener> LISTENER_MAP = new HashMap<>();

    /**
     * Holds one listener per URL; adding again for the same URL replaces the earlier listener.
     */
    public static void addListener(String url, ProgressListener listener) {
        synchronized (LISTENER_MAP) {
            LISTENER_MAP.put(url, listener);
        }
    }

    /**
     * Without this call, entries stay in the static map for the life of the process.
     */
    public static void removeListener(String url) {
        synchronized (LISTENER_MAP) {
            LISTENER_MAP.remove(url);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Only the body is swapped; the status and headers pass through unchanged.
        ResponseBody body = new ProgressResponseBody(request.url().toString(), response.body());
        return response.newBuilder().body(body).build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private BufferedSource source;

        ProgressResponseBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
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
            // Wrapped once and cached, so repeated source() calls share the same counters.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long totalRead = 0;
                    int lastProgress = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // -1 when the length is unknown, which takes the branch that reports only
                        // at the end.
                        long length = contentLength();
                        if (read != -1) {
                            // A result of -1 marks end of stream and is not added to the count.
                            totalRead += read;
                        }
                        // 长度未知时只在读完时报 100
                        int progress = length > 0 ? (int) (totalRead * 100 / length) : (read == -1 ? 100 : lastProgress);
                        // With a length of 2000 and 500 bytes read, progress is 25; with an
                        // unknown length it stays at -1 until the end-of-stream read gives 100.
                        ProgressListener listener;
                        synchronized (LISTENER_MAP) {
                            // Looked up on every read, so a listener added or removed mid-download
                            // takes effect at once.
                            listener = LISTENER_MAP.get(url);
                        }
                        // Called only when the percentage changes, so many small reads within one
                        // percent produce a single callback.
                        if (listener != null && progress != lastProgress) {
                            listener.onProgress(progress);
                        }
                        lastProgress = progress;
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
