/*
 * Sends push-token requests to the server through MPHttpClient. setPushId registers a token under
 * business ID J_U_0014, and clearPushId unregisters the stored token under J_U_0015 with device
 * details added to the client info. Both send the user id, the token and SDKConst.ORIGIN, in that
 * order. They forward the HTTP callback's start, success and error events unchanged to the
 * caller's ResultCallback. The instance methods build requests with the static context that
 * getInstance refreshes from SDKInit, so callers go through getInstance first.
 */
package com.garnedor.mp.uicore.push;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.garnedor.mp.sdk.core.callback.HttpCallback;
import com.garnedor.mp.sdk.core.callback.ResultCallback;
import com.garnedor.mp.sdk.core.client.SDKInit;
import com.garnedor.mp.sdk.core.constant.SDKConst;
import com.garnedor.mp.sdk.core.net.MPHttpClient;
import com.garnedor.mp.sdk.core.net.error.ExceptionEngine;
import com.garnedor.mp.sdk.core.net.model.MobileClient;
import com.garnedor.mp.sdk.core.net.model.Request;
import com.garnedor.mp.sdk.core.utils.PublicTool;
import com.garnedor.mp.sdk.core.utils.sandbox.SandboxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送服务接口服务对象
 *
 */

public class PushClient {
    private static PushClient instance = null;
    /**
     * Reassigned on every getInstance call, not only when the instance is created.
     */
    private static Context mContext;
    private static final Object LOCK = new Object();
    private PushClient() {
    }

    /**
     * 获取推送服务对象
     */
    public static PushClient getInstance() {
        mContext = SDKInit.getContext();
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new PushClient();
                }
            }
        }
        return instance;
    }

    /**
     * 获取推送token
     */
    public String getToken() {
        // Returns the saved channel id from sandbox storage; it does not contact the push service.
        return SandboxUtil.getInstance().getSaver("").getString("baiduChannelId");
    }

    /**
     * 清除推送token，并在请求头中附带设备信息
     *
     * @param callback 结果回调
     */
    public void clearPushId(final ResultCallback<Boolean> callback) {
        // Uses the saved token rather than a parameter, so the id that was last stored is the one
        // cleared.
        String token = SandboxUtil.getInstance().getSaver("").getString("baiduChannelId");
        Request request = new Request(mContext);
        request.setBusinessID("J_U_0015");
        List<String> param = new ArrayList<>();
        param.add(SDKInit.getUser().getUid());
        param.add(token);
        param.add(SDKConst.ORIGIN);

        request.setParams(param);
        MobileClient client = request.getClient();
        client.setSite(SandboxUtil.getInstance().getSaver("").getString("deviceLocation"));
        client.setLongitude(SandboxUtil.getInstance().getSaver("").getString("deviceLocationLongitude"));
        client.setLatitude(SandboxUtil.getInstance().getSaver("").getString("deviceLocationLatitude;"));
        // Reading the device name may fail; the error is printed and the request is still sent
        // without that name.
        try {
            String deviceName = Settings.Secure.getString(mContext.getContentResolver(), "bluetooth_name");
            client.setDeviceName(deviceName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        client.setIpAddr(PublicTool.getIPAddress());
        // ANDROID_ID is sent as the device's unique identifier.
        client.setUniqueIdentifier( Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
        MPHttpClient.getInstance().post(request, new HttpCallback<Boolean>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 设置推送pushId
     *
     * @param callback 结果回调
     * @param token    推送token
     */
    public void setPushId(final ResultCallback<Boolean> callback, String token) {
        // A null or empty token fails at once with PUSH_ERROR_NO_TOKEN; no request is sent and
        // onStart is never called.
        if (TextUtils.isEmpty(token)) {
            callback.onError(ExceptionEngine.getApiException(PushError.PUSH_ERROR_NO_TOKEN));
            return;
        }
        System.out.println("-------02");
        Request request = new Request(mContext);
        request.setBusinessID("J_U_0014");
        List<String> param = new ArrayList<>();
        // Same parameter order as clearPushId: user id, token, origin.
        param.add(SDKInit.getUser().getUid());
        param.add(token);
        param.add(SDKConst.ORIGIN);

        request.setParams(param);
        MPHttpClient.getInstance().post(request, new HttpCallback<Boolean>() {
            @Override
            public void onStart() {
                System.out.println("-------03");
                callback.onStart();
            }

            @Override
            public void onSuccess(Boolean result) {
                System.out.println("-------04");
                callback.onSuccess(result);
            }

            @Override
            public void onError(Exception error) {
                System.out.println("-------05");
                callback.onError(error);
            }
        });
    }

}
