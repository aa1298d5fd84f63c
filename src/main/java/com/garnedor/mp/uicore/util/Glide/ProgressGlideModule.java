/*
 * A Glide module that routes GlideUrl loads through an OkHttpClient carrying ProgressInterceptor,
 * so image downloads report progress. registerComponents builds one client and registers a factory
 * whose loaders create an OkHttpFetcher for each request. Glide calls loadData to get the stream,
 * then cleanup when done or cancel to abort.
 */
package com.garnedor.mp.uicore.util.Glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.bumptech.glide.module.GlideModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Glide 的网络图片经带 ProgressInterceptor 的 OkHttpClient 下载（在 AndroidManifest 中以 GlideModule 登记）
 */
public class ProgressGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // A single client is built here and shared by every fetcher the factory creates.
        final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor()).build();
        glide.register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new StreamModelLoader<GlideUrl>() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
                        return new OkHttpFetcher(client, model);
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    /**
     * Fetches one GlideUrl with a blocking OkHttp call and hands Glide the response body's stream;
     * the body stays open until cleanup.
     */
    private static class OkHttpFetcher implements DataFetcher<InputStream> {
        private final OkHttpClient client;
        private final GlideUrl url;
        /**
         * Volatile because cancel may be called from a different thread than the one running
         * loadData.
         */
        private volatile Call call;
        private ResponseBody body;

        OkHttpFetcher(OkHttpClient client, GlideUrl url) {
            this.client = client;
            this.url = url;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            Request.Builder request = new Request.Builder().url(url.toStringUrl());
            // Copies the headers carried by the GlideUrl onto the request.
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
            call = client.newCall(request.build());
            // Blocks until the response headers arrive; Glide reads the body afterwards from the
            // returned stream.
            Response response = call.execute();
            body = response.body();
            // A non-2xx status closes the body and throws, which fails this load.
            if (!response.isSuccessful()) {
                body.close();
                throw new IOException("Request failed with code: " + response.code());
            }
            return body.byteStream();
        }

        @Override
        public void cleanup() {
            // Null when loadData never received a response, for example when the call threw or was
            // cancelled first.
            if (body != null) {
                body.close();
            }
        }

        @Override
        public String getId() {
            // The GlideUrl's cache key identifies this data in Glide's caches.
            return url.getCacheKey();
        }

        @Override
        public void cancel() {
            // Null if cancel arrives before loadData has created the call, in which case nothing
            // is cancelled.
            if (call != null) {
                call.cancel();
            }
        }
    }
}
