/*
 * Sets up push delivery through whichever phone vendor's push service matches the device, then
 * registers that device with a backend server over HTTP. initialize configures OkGo and checks a
 * license code from manifest meta-data. The code is RSA-decrypted and must name this app's package
 * and, optionally, a date that has not yet passed. It then starts the vendor channel, and each
 * vendor path stores its token in mChannelToken and calls getXlxToken, which fetches the server
 * access token mXlxToken and only then reports success. registerPush must run after that, because
 * it turns both tokens into the server-issued mDeviceToken that cancelPush, bindingTag and getTag
 * all require.
 */
package com.garnedor.push.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.garnedor.push.bean.DeviceTokenBean;
import com.garnedor.push.bean.MobileClient;
import com.garnedor.push.bean.ResponseResult;
import com.garnedor.push.bean.SettingInfoBean;
import com.garnedor.push.bean.TagBean;
import com.garnedor.push.callback.GetTagCallBack;
import com.garnedor.push.callback.InitializationCallBack;
import com.garnedor.push.callback.RegisteredPushCallBack;
import com.garnedor.push.callback.TagCallBack;
import com.garnedor.push.callback.UnRegisteredPushCallBack;
import com.garnedor.push.encrpty.RSAUtils;
import com.garnedor.push.error.ExceptionEngine;
import com.garnedor.push.error.IError;
import com.garnedor.push.error.PushError;
import com.garnedor.push.utils.AppUtil;
import com.garnedor.push.utils.ChannelUtils;
import com.garnedor.push.utils.GsonUtil;
import com.garnedor.push.utils.PublicTool;
import com.garnedor.push.utils.SettingInfoUtil;
import com.garnedor.push.utils.SingleLiveEvent;
import com.garnedor.push.xiaomi.XMPushMessageReceiver;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.meizu.cloud.pushsdk.PushManager;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;

import static com.garnedor.push.common.HttpConfig.deletePushToken;
import static com.garnedor.push.common.HttpConfig.getTags;
import static com.garnedor.push.common.HttpConfig.getToken;
import static com.garnedor.push.common.HttpConfig.registeredPushToken;
import static com.garnedor.push.error.PushError.*;

/**
 * <p>
 * 集成推送管理类
 * </p>
 */

public class ManagerPush {
    /**
     * Action the Xiaomi token receiver filters on; the token itself is read from
     * XMPushMessageReceiver.xmToken, not from the intent.
     */
    private static final String MiPush_Action = "com.garnedor.push.action.GOT_XMTOKEN_ACTION";
    /**
     * Values sent as operatorType in the tag request body: 0 adds tags, 1 replaces all tags, 2
     * deletes them.
     */
    private static final int OPERATER_TYPE_ADDTAG = 0;
    private static final int OPERATER_TYPE_UPDATATAG = 1;
    private static final int OPERATER_TYPE_DELETETAG = 2;

    /**
     * Eagerly created single instance; every caller of getInstance shares the token fields and
     * callbacks below.
     */
    private static ManagerPush managerPush = new ManagerPush();
    /**
     * Public channel for a Huawei token delivered from elsewhere in the app; a non-empty value
     * becomes mChannelToken and starts getXlxToken, while an empty one reports HW_TOKEN_NULL.
     */
    public static SingleLiveEvent<String> hwToken = new SingleLiveEvent<String>();
    /**
     * One receiver object is kept so registerMiBroadcast and unregisterMiBroadcast always act on
     * the same instance.
     */
    private MiTokenBroadcastReceiver mReceiver = new MiTokenBroadcastReceiver();
    /**
     * Lazily cached meta-data settings. initMeizuChannel and initXiaomiChannel read this field
     * directly, which works because auth() loads it before initChannel runs.
     */
    private SettingInfoBean settingInfoBean;
    /**
     * Server-issued device token set by registerPush; it starts as "" so getTag can call isEmpty
     * on it before registration.
     */
    private String mDeviceToken = "";
    /**
     * Backend access token from getXlxToken, sent raw as the Authorization header; it stays null
     * until that request succeeds.
     */
    private String mXlxToken;
    /**
     * Token from the vendor push service, later sent to the server as proToken.
     */
    private String mChannelToken = "";
    /**
     * Replaced on each initialize, so vendor callbacks that arrive later report to the most recent
     * caller.
     */
    private InitializationCallBack<Boolean> initCallback;
    /**
     * Used as the Context for every SDK and HTTP call; a null value is how the public methods
     * detect that initialize never ran.
     */
    private Activity mActivity;

    /**
     * 初始化
     *
     * @param activity
     * @param callBack
     */
    public void initialize(AppCompatActivity activity, final InitializationCallBack<Boolean> callBack) {
        this.mActivity = activity;
        this.initCallback = callBack;
        // The fields above are already overwritten when this throws. A null callBack can't be told
        // of the error, so an exception is used instead.
        if (activity == null || callBack == null) {
            throw new RuntimeException("方法initialize参数不能为null");
        }
        // LiveData.observe must be called on the main thread, so the observer is posted there in
        // case initialize runs on another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity is the lifecycle owner, so the observer is dropped when it is
                // destroyed. Each initialize call adds one more observer.
                hwToken.observe(activity, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String token) {
                        if (!TextUtils.isEmpty(token)) {
                            mChannelToken = token;
                            getXlxToken();
                        } else {
                            initCallback.onError(ExceptionEngine.getApiException(PushError.HW_TOKEN_NULL));
                        }
                    }
                });
            }
        });
        // OkGo must be configured before getXlxToken can issue its request further down this
        // chain.
        initOkGo();
        // Registered before any channel starts, so a Xiaomi token broadcast arriving early is not
        // missed.
        registerMiBroadcast();
        IError error = auth();
        if (error == PUSH_AUTH_SUCCESS) {
            // Vendor channels and all server requests start only after the license passes;
            // otherwise the auth error goes to the callback and nothing else runs.
            initChannel();
        } else {
            initCallback.onError(ExceptionEngine.getApiException(error));
        }

    }

    /**
     * 获取meta-data中的配置信息
     *
     * @return 配置信息
     */
    private SettingInfoBean getSettingInfos() {
        if (settingInfoBean == null) {
            // Loaded only once: a later initialize with another activity still gets the settings
            // read the first time.
            settingInfoBean = SettingInfoUtil.getMetaDataSettingInfo(mActivity, "1");
        }
        return settingInfoBean;
    }

    /**
     * 验证RSA解码客户端授权码
     *
     * @return 返回验证结果
     */
    private IError auth() {
        IError result = PUSH_AUTH_SUCCESS;
        String client_license_code = getSettingInfos().getCLIENT_LICENSE_CODE();
        if (TextUtils.isEmpty(client_license_code)) {
            return AUTHORIZE_CLIENT_LICENSE_CODE_INVALIDE;
        }
        try {
            //用公钥解密base64解码后的授权码
            byte[] publicDecrypt = RSAUtils.publicDecrypt(Base64.decode(client_license_code, Base64.NO_WRAP),
                    RSAUtils.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCs4eT3dRA4MxSmBBJuzCKHxpOTBD1Rgxpic3UgoYx03W3sy9bCHkO0QSOAqj1G4GxVMdA3PGAuRdpSduBzS8Pl6aYokVlp+eZWf8I+kzu1+GieMZHP24zbwbS5BsSZ3AvXdUgI+5y8E8GP+lcP967MtsrM9fPb3gdxSrorSFOZXwIDAQAB"));
            String deviceId = new String(publicDecrypt);
            if (TextUtils.isEmpty(deviceId)) {
                return AUTHORIZE_CLIENT_LICENSE_CODE_INVALIDE;
            }
            // Example: "com.example.app@20301231" splits into the package "com.example.app" and
            // the date part "20301231".
            String[] split = deviceId.split("@");
            deviceId = split[0];
            // Stays 0 when no date is given, but the expiry check below only runs when a date part
            // exists.
            long futureData = 0;
            if (split.length > 1) {
                // The appended "235959" makes the license valid through the last second of that
                // day. For example, "20301231" becomes "20301231235959", which is 23:59:59 in the
                // device's default time zone.
                String futureStr = split[1] + "235959";
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                Date futureDate = formatter.parse(futureStr);
                futureData = futureDate.getTime();
            }

            String packageName = AppUtil.getMetaData(mActivity).packageName;
            // A package mismatch is reported as WRONG even if a date is also present. The date is
            // only checked once the package matches.
            if (!packageName.equals(deviceId)) {
                return AUTHORIZE_CLIENT_LICENSE_CODE_WRONG;
            } else if (split.length > 1) {
                // The comparison uses >=, so the license counts as expired at exactly the parsed
                // instant.
                if (System.currentTimeMillis() >= futureData) {
                    return AUTHORIZE_CLIENT_LICENSE_CODE_EXPIRE;
                }
            }
        } catch (Exception e) {
            // Any decode, decrypt or date-parse exception is folded into the same INVALIDE result
            // as an empty code.
            e.printStackTrace();
            return AUTHORIZE_CLIENT_LICENSE_CODE_INVALIDE;
        }
        return result;
    }

    /**
     * 获取token
     */
    private void getXlxToken() {
        // The configured access id and key are sent as the userName and password query parameters.
        String accessId = getSettingInfos().getGARNEDOR_ACCESS_ID();
        String accessKey = getSettingInfos().getGARNEDOR_ACCESS_KEY();
        if (TextUtils.isEmpty(accessId) || TextUtils.isEmpty(accessKey)) {
            initCallback.onError(ExceptionEngine.getApiException(ID_KEY_CANCEL));

            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("userName", accessId);
        httpParams.put("password", accessKey);
        GetRequest<String> request = OkGo.<String>get(getToken).params(httpParams);
        // Overrides, for this request only, the NO_CACHE mode set globally in initOkGo.
        request.cacheMode(CacheMode.DEFAULT);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    // Code 200 stores the token and completes initialization. Code 400 means the
                    // id or key was rejected. Any other code is treated as a network failure.
                    ResponseResult responseResult = GsonUtil.getInstance().fromJson(response.body(), ResponseResult.class);
                    int code = responseResult.getCode();
                    if (code == 200) {
                        mXlxToken = responseResult.getToken();
                        // This is the only place initCallback.onSuccess is called, so a success
                        // result means both the vendor token and the access token are set.
                        initCallback.onSuccess(true);
                    } else if (code == 400) {
                        initCallback.onError(ExceptionEngine.getApiException(ID_KEY_CANCEL));
                    } else {
                        initCallback.onError(ExceptionEngine.getApiException(NETWORK_CANCEL));
                    }
                } else {
                    initCallback.onError(ExceptionEngine.getApiException(ID_KEY_CANCEL));
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Request failures are reported as NETWORK_CANCEL, the same error used for
                // unexpected response codes.
                initCallback.onError(ExceptionEngine.getApiException(NETWORK_CANCEL));
            }
        });


    }


    /**
     * 注册推送token
     */
    public void registerPush(final RegisteredPushCallBack<String> registeredPushCallBack) {
        String appId = getSettingInfos().getGARNEDOR_APP_ID();


        // The checks run in this order: initialization, vendor token, access token, then app id.
        // The first one that fails reports its error and stops the request.
        if (mActivity == null) {
            registeredPushCallBack.onError(ExceptionEngine.getApiException(SDK_NOT_INITIALIZE));
            return;
        }
        if (TextUtils.isEmpty(mChannelToken)) {
            registeredPushCallBack.onError(ExceptionEngine.getApiException(VENDOR_TOKEN_NONENTITY));
            return;
        }
        if (TextUtils.isEmpty(mXlxToken)) {
            registeredPushCallBack.onError(ExceptionEngine.getApiException(REQUEST_TOKEN_NOT));
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            registeredPushCallBack.onError(ExceptionEngine.getApiException(GARNEDOR_APP_ID_NONENTITY));
            return;
        }
        // Device details such as version, IMEI, resolution and SIM come from PublicTool and go
        // into the registration body.
        MobileClient mobileClient = PublicTool.getMobileClient(mActivity);
        final DeviceTokenBean deviceTokenBean = new DeviceTokenBean();
        deviceTokenBean.setAppId(appId);
        deviceTokenBean.setAppVersion(mobileClient.getAppVersion());
        deviceTokenBean.setDevice(mobileClient.getDevice());
        deviceTokenBean.setImei(mobileClient.getImei());
        deviceTokenBean.setOsVersion(mobileClient.getOsVersion());
        // The server channel codes are 0 for HuaWei or Honor, 1 for BlackShark or XiaoMi, 2 for
        // MeiZu, 3 for OPPO and 4 for vivo. A device matching none of these sends 20; the first
        // matching check wins.
        int proType = 20;

        if (ChannelUtils.isBrandHuaWei()) {
            proType = 0;
        } else if (ChannelUtils.isBrandHonor()) {
            proType = 0;
        } else if (ChannelUtils.isBrandBlackShark()) {
            proType = 1;
        } else if (ChannelUtils.isBrandXiaoMi()) {
            proType = 1;
        } else if (ChannelUtils.isBrandMeiZu()) {
            proType = 2;
        } else if (ChannelUtils.isOppoManufacturer()) {
            proType = 3;
        } else if (ChannelUtils.isVivoManufacturer()) {
            proType = 4;
        }

        deviceTokenBean.setProToken(mChannelToken);
        deviceTokenBean.setProType(proType);
        deviceTokenBean.setResolution(mobileClient.getResolution());
        deviceTokenBean.setSim(mobileClient.getSim());
        String json = GsonUtil.getInstance().toJson(deviceTokenBean);
        // Tagged with this manager, so OkGo can cancel all of its requests together by that tag.
        PostRequest<String> registeredPush = OkGo.<String>post(registeredPushToken).tag(this);
        registeredPush.headers("Content-Type", "application/json");
        registeredPush.headers("Authorization", mXlxToken);
        registeredPush.upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    ResponseResult responseResult = GsonUtil.getInstance().fromJson(response.body(), ResponseResult.class);
                    if (responseResult.isSuccess()) {
                        // The response data is cast to String and kept as the device token that
                        // the cancel and tag calls depend on.
                        mDeviceToken = (String) responseResult.getData();
                        registeredPushCallBack.onSuccess(mDeviceToken);
                    } else {
                        registeredPushCallBack.onError(ExceptionEngine.getApiException(REGISTER_PUSH_TOKEN_FAIL));
                    }
                } else {
                    registeredPushCallBack.onError(ExceptionEngine.getApiException(REGISTER_PUSH_TOKEN_FAIL));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failures are reported as REQUEST_TOKEN_FAIL, which is different from a
                // server refusal (REGISTER_PUSH_TOKEN_FAIL).
                registeredPushCallBack.onError(ExceptionEngine.getApiException(REQUEST_TOKEN_FAIL));
            }
        });
    }


    /**
     * 取消推送token
     */
    public void cancelPush(final UnRegisteredPushCallBack<Boolean> unRegisteredPushCallBack) {
        SettingInfoBean settingInfo = getSettingInfos();
        if (null == settingInfo) {
            unRegisteredPushCallBack.onError(ExceptionEngine.getApiException(SDK_NOT_INITIALIZE));
            return;
        }
        String appId = getSettingInfos().getGARNEDOR_APP_ID();
        // Runs before the remaining checks, so the Xiaomi receiver is removed even when this call
        // then fails. Token broadcasts are then ignored until initialize registers it again.
        unregisterMiBroadcast();
        if (mActivity == null) {
            unRegisteredPushCallBack.onError(ExceptionEngine.getApiException(SDK_NOT_INITIALIZE));
            return;
        }
        if (TextUtils.isEmpty(mDeviceToken)) {
            unRegisteredPushCallBack.onError(ExceptionEngine.getApiException(EQUIPMENT_TOKEN_NONENTITY));
            return;
        }
        if (TextUtils.isEmpty(mXlxToken)) {
            unRegisteredPushCallBack.onError(ExceptionEngine.getApiException(REQUEST_TOKEN_NOT));
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            unRegisteredPushCallBack.onError(ExceptionEngine.getApiException(GARNEDOR_APP_ID_NONENTITY));
            return;
        }

        // Only the app id and device token are sent; the server identifies the registration by
        // these two.
        final DeviceTokenBean deviceTokenBean = new DeviceTokenBean();
        deviceTokenBean.setAppId(appId);
        deviceTokenBean.setDeviceToken(mDeviceToken);
        String json = GsonUtil.getInstance().toJson(deviceTokenBean);
        PostRequest<String> request = OkGo.<String>post(deletePushToken).tag(this);
        request.headers("Content-Type", "application/json");
        request.headers("Authorization", mXlxToken);
        request.upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    ResponseResult responseResult = GsonUtil.getInstance().fromJson(response.body(), ResponseResult.class);
                    if (responseResult.isSuccess()) {
                        // The server's boolean data must be true before any vendor-side unregister
                        // is attempted. False is reported as CANCLE_RESIGER.
                        boolean data = (boolean) responseResult.getData();
                        if (data) {
                            // The vendor unregister call is chosen with the same brand checks used
                            // for registration, so it undoes the channel that initChannel started.
                            if (ChannelUtils.isBrandHuaWei() || ChannelUtils.isBrandHonor()) {
                                try {
                                    String hwId = getSettingInfos().getHW_APP_ID();
                                    HmsInstanceId.getInstance(mActivity).deleteToken(hwId, "HCM");
                                } catch (ApiException e) {
                                    unRegisteredPushCallBack.onError(ExceptionEngine.getApiException(CANCLE_RESIGER));
                                }
                            } else if (ChannelUtils.isBrandXiaoMi() || ChannelUtils.isBrandBlackShark()) {
                                MiPushClient.unregisterPush(mActivity);
                            } else if (ChannelUtils.isBrandMeiZu()) {
                                PushManager.unRegister(mActivity, getSettingInfos().getMZ_APP_ID(), getSettingInfos().getMZ_APP_KEY());
                            } else if (ChannelUtils.isOppoManufacturer()) {
                                HeytapPushManager.unRegister();
                            } else if (ChannelUtils.isVivoManufacturer()) {
                                // vivo reports the result asynchronously; any state other than 0
                                // is treated as a failed unregister.
                                PushClient.getInstance(mActivity).turnOffPush(state -> {
                                    if (state != 0) {
                                        unRegisteredPushCallBack.onError(ExceptionEngine.getApiException(CANCLE_RESIGER));
                                    }
                                });
                            }
                            unRegisteredPushCallBack.onSuccess(true);

                        } else {
                            unRegisteredPushCallBack.onError(ExceptionEngine.getApiException(CANCLE_RESIGER));
                        }
                    } else {
                        unRegisteredPushCallBack.onError(ExceptionEngine.getApiException(CANCLE_RESIGER));
                    }
                } else {
                    // A null response gets CANCEL_PUSH_TOKEN_FAIL, to tell it apart from a server
                    // refusal (CANCLE_RESIGER).
                    unRegisteredPushCallBack.onError(ExceptionEngine.getApiException(CANCEL_PUSH_TOKEN_FAIL));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                unRegisteredPushCallBack.onError(ExceptionEngine.getApiException(REQUEST_TOKEN_FAIL));
            }
        });


    }


    /**
     * 添加一组标签
     *
     * @param tagCode         设备token对应设备的应用的内部生成的唯一标记
     * @param tags            标签数组
     * @param tagCallBack
     */
    public void addTag(String tagCode, List<String> tags,
                       final TagCallBack<ResponseResult> tagCallBack) {
        // Thin wrapper: sends operatorType 0 through bindingTag.
        bindingTag(tagCode, OPERATER_TYPE_ADDTAG, tags, tagCallBack);
    }

    /**
     * 更新标签,传入什么内容就改成什么内容,全量更新
     *
     * @param tagCode         设备token对应设备的应用的内部生成的唯一标记
     * @param tags            标签数组
     * @param tagCallBack
     */
    public void updateTag(String tagCode, List<String> tags,
                          final TagCallBack<ResponseResult> tagCallBack) {
        // Sends operatorType 1, so the server replaces the device's whole tag set with the given
        // list.
        bindingTag(tagCode, OPERATER_TYPE_UPDATATAG, tags, tagCallBack);
    }

    /**
     * 删除标签
     *
     * @param tagCode         设备token对应设备的应用的内部生成的唯一标记
     * @param tags            标签数组
     * @param tagCallBack
     */
    public void deleteTag(String tagCode, List<String> tags,
                          final TagCallBack<ResponseResult> tagCallBack) {
        // Sends operatorType 2, removing the given tags.
        bindingTag(tagCode, OPERATER_TYPE_DELETETAG, tags, tagCallBack);
    }

    /**
     * 绑定标签
     *
     * @param tagCode         设备token对应设备的应用的内部生成的唯一标记
     * @param operaterType 类型：0添加标签 1修改 2删除
     * @param tags            标签数组
     * @param tagCallBack
     */
    public void bindingTag(String tagCode, int operaterType, List<String> tags,
                           final TagCallBack<ResponseResult> tagCallBack) {
        // The app id is checked before initialization here, so an uninitialized SDK with no app id
        // reports the app-id error first.
        String appId = getSettingInfos().getGARNEDOR_APP_ID();
        if (appId == null || appId.isEmpty()) {
            tagCallBack.onError(ExceptionEngine.getApiException(GARNEDOR_APP_ID_NONENTITY));
            return;
        }
        if (mActivity == null) {
            tagCallBack.onError(ExceptionEngine.getApiException(SDK_NOT_INITIALIZE));
            return;
        }
        if (TextUtils.isEmpty(mDeviceToken)) {
            tagCallBack.onError(ExceptionEngine.getApiException(EQUIPMENT_TOKEN_NONENTITY));
            return;
        }
        if (TextUtils.isEmpty(mXlxToken)) {
            tagCallBack.onError(ExceptionEngine.getApiException(REQUEST_TOKEN_NOT));
            return;
        }
        // The body ties the tag list to the registered device token and the caller's tagCode.
        final TagBean tagBean = new TagBean();
        tagBean.setAppId(appId);
        tagBean.setTagCode(tagCode);
        tagBean.setOperatorType(operaterType);
        tagBean.setTag(tags);
        tagBean.setToken(mDeviceToken);
        String json = GsonUtil.getInstance().toJson(tagBean);
        // The same getTags address takes a POST here to change tags, while getTag uses a GET with
        // the device token in the path.
        PostRequest<String> postRequest = OkGo.<String>post(getTags).tag(this);
        postRequest.headers("Content-Type", "application/json");
        postRequest.headers("Authorization", mXlxToken);
        postRequest.upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    ResponseResult responseResult = GsonUtil.getInstance().fromJson(response.body().toString(), ResponseResult.class);
                    // Any parsed response is passed to onSuccess, including ones where the server
                    // reports failure, so callers must check the ResponseResult themselves.
                    tagCallBack.onSuccess(responseResult);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                tagCallBack.onError(ExceptionEngine.getApiException(REQUEST_TOKEN_FAIL));
            }
        });

    }


    /**
     * 获取标签
     *
     */
    public void getTag(final GetTagCallBack<ResponseResult> getTagCallBack) {
        // Requires registerPush to have succeeded, since mDeviceToken is only filled from its
        // response.
        if (mDeviceToken.isEmpty()) {
            getTagCallBack.onError(ExceptionEngine.getApiException(EQUIPMENT_TOKEN_NONENTITY));
            return;
        }
        if (TextUtils.isEmpty(mXlxToken)) {
            getTagCallBack.onError(ExceptionEngine.getApiException(REQUEST_TOKEN_NOT));
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", mDeviceToken);
        // The device token is sent twice: as the last path segment and as the "token" query
        // parameter.
        GetRequest<String> getRequest = OkGo.<String>get(getTags + "/" + mDeviceToken).tag(this).params(httpParams);
        getRequest.headers("Authorization", mXlxToken).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    ResponseResult responseResult = GsonUtil.getInstance().fromJson(response.body(), ResponseResult.class);
                    getTagCallBack.onSuccess(responseResult);
                } else getTagCallBack.onError(ExceptionEngine.getApiException(UNKNOWN_ERROR));
            }

            @Override
            public void onError(Response<String> response) {
                getTagCallBack.onError(ExceptionEngine.getApiException(REQUEST_TOKEN_FAIL));
            }
        });
    }


    /**
     * 获取sdk版本号
     *
     * @return sdk版本号
     */
    public String getSdkVersion() {
        // Read from a fresh SettingInfoBean rather than the cached meta-data settings, so it works
        // without initialize.
        return new SettingInfoBean().getSdkVersion();
    }

    public static ManagerPush getInstance() {
        return managerPush;
    }

    /**
     * 初始化厂商通道
     */
    private void initChannel() {
        // The vendor checks and SDK setup run on a new thread via subscribeOn, which keeps the
        // blocking HmsInstanceId.getToken call off the main thread. Errors raised inside, such as
        // PUSH_NULL, reach initCallback from that thread.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (ChannelUtils.isBrandXiaoMi() || ChannelUtils.isBrandBlackShark()) {
                Log.e("OtherPushManager", "USE xiaomi");
                initXiaomiChannel();
            } else if (ChannelUtils.isBrandHuaWei() || ChannelUtils.isBrandHonor()) {
                Log.e("OtherPushManager", "USE huawei");
                initHMSChannel();
            } else if (ChannelUtils.isBrandMeiZu()) {
                Log.e("OtherPushManager", "USE meizu");
                initMeizuChannel();
            } else if (ChannelUtils.isOppoManufacturer()) {
                Log.e("OtherPushManager", "USE oppo");
                initOppoChannel();
            } else if (ChannelUtils.isVivoManufacturer()) {
                Log.e("OtherPushManager", "USE vivo");
                initVivoChannel();
            } else {//没有匹配的厂商通道
                // No supported vendor was detected; initialization ends with PUSH_NULL and no
                // server token is requested.
                initCallback.onError(ExceptionEngine.getApiException(PUSH_NULL));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * 初始化vivo通道
     */
    private void initVivoChannel() {
        // turnOnPush reports state 0 on success. Only then is the registration id read, and an
        // empty id is treated the same as a failed turn-on.
        PushClient.getInstance(mActivity).initialize();
        PushClient.getInstance(mActivity).turnOnPush(state -> {
            if (state == 0) {
                mChannelToken = PushClient.getInstance(mActivity).getRegId();
                if (TextUtils.isEmpty(mChannelToken)) {
                    initCallback.onError(ExceptionEngine.getApiException(VIVO_TOKEN_NULL));
                    return;
                }
                getXlxToken();
            } else {
                initCallback.onError(ExceptionEngine.getApiException(VIVO_TOKEN_NULL));
            }
        });
    }

    /**
     * 初始化oppo通道
     */
    private void initOppoChannel() {
        // Registration completes asynchronously; the result arrives in onRegister below with the
        // OPPO app key and secret taken from meta-data.
        HeytapPushManager.init(mActivity, true);
        HeytapPushManager.register(mActivity, getSettingInfos().getOPPO_APP_KEY(), getSettingInfos().getOPPO_APP_SECRET(), new ICallBackResultService() {
            @Override
            public void onRegister(int responseCode, String registerId) {
                // The registration code is not checked. An empty register id is what counts as
                // failure here.
                mChannelToken = registerId;
                if (TextUtils.isEmpty(mChannelToken)) {
                    initCallback.onError(ExceptionEngine.getApiException(OPPO_TOKEN_NULL));
                } else {
                    getXlxToken();
                }
            }

            @Override
            public void onUnRegister(int responseCode) {
                //注销回调
            }

            @Override
            public void onGetPushStatus(int responseCode, int status) {
                //Push状态回调
            }

            @Override
            public void onGetNotificationStatus(int responseCode, int status) {
                //通知状态回调
            }

            @Override
            public void onSetPushTime(int responseCode, String pushTime) {

            }
        });
    }

    /**
     * 初始化魅族通道
     */
    private void initMeizuChannel() {
        // The push id is read straight after register returns. If it is still empty, MZ_TOKEN_NULL
        // is reported and there is no retry.
        PushManager.register(mActivity, settingInfoBean.getMZ_APP_ID(), settingInfoBean.getMZ_APP_KEY());
        mChannelToken = PushManager.getPushId(mActivity);
        if (TextUtils.isEmpty(mChannelToken)) {
            initCallback.onError(ExceptionEngine.getApiException(MZ_TOKEN_NULL));
        } else {
            getXlxToken();
        }
    }

    /**
     * 初始化小米通道
     */
    private void initXiaomiChannel() {
        // Registration only happens in the app's main process. The token then arrives through the
        // local broadcast handled by MiTokenBroadcastReceiver, which continues to getXlxToken.
        if (shouldInit()) {
            MiPushClient.registerPush(mActivity, settingInfoBean.getXM_APP_ID(), settingInfoBean.getXM_APP_KEY());
        } else {
            initCallback.onError(ExceptionEngine.getApiException(XM_PUSH_NULL));
        }

    }

    /**
     * 初始化华为通道
     */
    private void initHMSChannel() {
        try {
            String hwId = getSettingInfos().getHW_APP_ID();
            String token = HmsInstanceId.getInstance(mActivity).getToken(hwId, "HCM");
            // An empty token ends this path with HW_TOKEN_NULL. The hwToken observer registered in
            // initialize stays as a second way to supply the token.
            if (!TextUtils.isEmpty(token)) {
                mChannelToken = token;
                getXlxToken();
            } else initCallback.onError(ExceptionEngine.getApiException(HW_TOKEN_NULL));


        } catch (ApiException e) {
            // The HMS exception is passed to the callback as it is, without going through
            // ExceptionEngine.
            initCallback.onError(e);
        }
    }

    private boolean shouldInit() {
        // Returns true only when the running-process entry for this pid carries the application's
        // main process name.
        ActivityManager am = ((ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = mActivity.getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reconfigures the global OkGo instance on every initialize call, using the current activity's
     * Application.
     */
    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.cookieJar(new CookieJarImpl(new SPCookieStore(mActivity)));            //使用sp保持cookie，如果cookie不过期，则一直有效
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(mActivity)));//使用数据库保持cookie，如果cookie不过期，则一直有效
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));            //使用内存保持cookie，app退出后，cookie消失
        //header不支持中文，不允许有特殊字符

        HttpHeaders httpHeaders = new HttpHeaders();
        // These common headers apply to every request. The JSON requests above replace
        // Content-Type with "application/json" on each request.
        httpHeaders.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        httpHeaders.put("Accept", "*/*");


        HttpParams params = new HttpParams();

        OkGo.getInstance().init(mActivity.getApplication())             //必须调用初始化
                .setOkHttpClient(builder.build())               //设置OkHttpClient（全局统一请求client）
                .setCacheMode(CacheMode.NO_CACHE)                         //全局统一缓存模式，不使用缓存
                .setCacheTime(-1)                                         //全局统一缓存时间，永不过期
                .setRetryCount(3)                                         //全局统一超时重连次数
                .addCommonHeaders(httpHeaders)                             //全局公共头
                .addCommonParams(params);                                 //全局公共参数
    }


    //小米通道所需注册广播接收器，获取token
    private void registerMiBroadcast() {
        IntentFilter filter = new IntentFilter(MiPush_Action);
        // The receiver is registered with LocalBroadcastManager, so only broadcasts sent inside
        // this app process reach it. An earlier initialize's registration goes first, so one
        // token broadcast is handled once.
        unregisterMiBroadcast();
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mReceiver, filter);
    }

    //取消广播监听器
    private void unregisterMiBroadcast() {
        // LocalBroadcastManager ignores a receiver that is not registered, which lets
        // registerMiBroadcast call this on the very first initialize.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver);
    }

    /**
     * A non-static inner class, so it writes mChannelToken and uses initCallback on the singleton
     * directly.
     */
    private class MiTokenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MiPush_Action.equals(intent.getAction())) {  // 接收的是接收到了设备Token广播
                // Relies on XMPushMessageReceiver having stored the token in its static field
                // before sending the broadcast; the intent carries nothing that is read here.
                mChannelToken = XMPushMessageReceiver.xmToken;
                if (TextUtils.isEmpty(mChannelToken)) {
                    initCallback.onError(ExceptionEngine.getApiException(XM_TOKEN_NULL));
                } else {
                    getXlxToken();
                }
            }
        }
    }

}
