/*
 * Keeps process-wide static state that the rest of the SDK reads: the application Context and the
 * signed-in user. Both stay null until init runs. Code such as MPHttpClient.getServerUrl and
 * appContext needs init to be called first.
 */
package com.garnedor.mp.sdk.core.client;

import android.content.Context;

import com.garnedor.mp.sdk.core.bean.UserBean;

/**
 * SDK 初始化：保存应用的 Context 与当前用户，供 SDK 各处使用
 */
public class SDKInit {
    private static Context context;
    private static UserBean user;

    public static void init(Context context) {
        // Keeps the application context rather than the caller's context, so an Activity passed in
        // is not retained.
        SDKInit.context = context.getApplicationContext();
        user = LocalSignIn.signedInUser();
    }

    public static Context getContext() {
        return context;
    }

    public static UserBean getUser() {
        return user;
    }
}
