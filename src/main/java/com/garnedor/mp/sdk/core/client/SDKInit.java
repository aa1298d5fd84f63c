package com.garnedor.mp.sdk.core.client;

import android.content.Context;

/**
 * SDK 初始化：保存应用的 Context，供 SDK 各处使用
 */
public class SDKInit {
    private static Context context;

    public static void init(Context context) {
        SDKInit.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
