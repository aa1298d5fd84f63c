/*
 * Sends SDK requests to the backend and hands the decoded result back on the main thread. post
 * serialises a Request with the shared Gson and sends it as a JSON POST to the URL read from
 * manifest meta-data. It reads the envelope's code, then decodes data into the type argument of
 * the callback's class. A singleton holds one OkHttpClient and one main-thread Handler. Every
 * network, HTTP and parsing failure, as well as a bad URL, ends in onError.
 */
package com.garnedor.mp.sdk.core.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.garnedor.mp.sdk.core.callback.HttpCallback;
import com.garnedor.mp.sdk.core.client.SDKInit;
import com.garnedor.mp.sdk.core.net.http.exception.ApiException;
import com.garnedor.mp.sdk.core.net.model.Request;
import com.garnedor.mp.sdk.core.utils.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * SDK 后台的 HTTP 客户端：把 Request 以 JSON POST 到 meta-data WEB_URL 指向的后台，
 * 应答 {"code":0,"msg":"","data":...} 中 code 为 0 时把 data 按回调的泛型类型交给 onSuccess，
 * 否则以 ApiException(msg, code) 交给 onError；回调都在主线程
 */
public class MPHttpClient {
    public static final String SERVER_URL_KEY = "WEB_URL";
    /**
     * A response envelope code other than this value is turned into an ApiException carrying that
     * code.
     */
    public static final int CODE_SUCCESS = 0;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily under the synchronized getInstance, so concurrent first calls share a single
     * client.
     */
    private static MPHttpClient instance;

    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Bound to the main looper, so onSuccess and onError run on the UI thread even though OkHttp
     * calls back on its own threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MPHttpClient() {
    }

    public static synchronized MPHttpClient getInstance() {
        if (instance == null) {
            instance = new MPHttpClient();
        }
        return instance;
    }

    /**
     * 后台地址，每次读取 meta-data，未配置时为 ""
     */
    static String getServerUrl() {
        // Needs SDKInit.init to have run; with a null context the next call throws
        // NullPointerException.
        Context context = SDKInit.getContext();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing meta-data bundle and a missing key both yield "", which the request
            // builder then rejects.
            String url = metaData == null ? null : metaData.getString(SERVER_URL_KEY);
            return url == null ? "" : url;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public <T> void post(Request request, final HttpCallback<T> callback) {
        callback.onStart();
        // Reads T from the callback's generic superclass. The callback must be an instance of a
        // subclass with a concrete type argument, such as an anonymous new
        // HttpCallback<UserBean>() {...}. Otherwise the cast throws ClassCastException on the
        // caller's thread, after onStart has already run.
        final Type resultType = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        okhttp3.Request httpRequest;
        try {
            // OkHttp throws IllegalArgumentException for an empty or malformed URL, which the
            // catch below routes to onError.
            httpRequest = new okhttp3.Request.Builder()
                    .url(getServerUrl())
                    .post(RequestBody.create(JSON, GsonUtil.getInstance().toJson(request)))
                    .build();
        } catch (IllegalArgumentException e) {
            // 未配置或无效的后台地址
            mainHandler.post(() -> callback.onError(e));
            return;
        }
        // enqueue runs the call on OkHttp's dispatcher threads, so post returns at once.
        okHttpClient.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx HTTP status becomes an ApiException with the status code and
                    // reason phrase, for example 404 and "Not Found".
                    if (!response.isSuccessful()) {
                        throw new ApiException(response.message(), response.code());
                    }
                    // A body that is not a JSON object, or an envelope without code, throws here.
                    // The catch below turns that into onError.
                    JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    int code = answer.get("code").getAsInt();
                    if (code != CODE_SUCCESS) {
                        JsonElement msg = answer.get("msg");
                        // For example {"code":20001,"msg":"bad"} gives ApiException("bad", 20001),
                        // and a missing msg gives an empty message.
                        throw new ApiException(msg == null ? "" : msg.getAsString(), code);
                    }
                    // Gson returns null for an absent data element, so onSuccess can receive null.
                    T result = GsonUtil.getInstance().fromJson(answer.get("data"), resultType);
                    mainHandler.post(() -> callback.onSuccess(result));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(e));
                } finally {
                    // Closing in finally releases the connection on every path, including thrown
                    // errors.
                    response.close();
                }
            }
        });
    }
}
