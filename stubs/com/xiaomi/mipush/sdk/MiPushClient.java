/*
 * Stand-in for the Xiaomi push SDK (MiPush, on no registry this build can use): a plain stand-in
 * with the members the push SDK calls. It delivers no token by itself.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * The registration result would come back to a PushMessageReceiver; no Xiaomi push service
 * answers here, so none comes.
 */
public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }
}
