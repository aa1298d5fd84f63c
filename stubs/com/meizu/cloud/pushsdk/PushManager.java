/*
 * Stand-in for the Meizu (Flyme) push SDK, which is on no registry this build can use: a plain
 * stand-in with the members the push SDK calls. It delivers no push id by itself.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;

/**
 * No Meizu push service answers here: registering gives no push id.
 */
public class PushManager {
    public static void register(Context context, String appId, String appKey) {
    }

    public static String getPushId(Context context) {
        return null;
    }

    public static void unRegister(Context context, String appId, String appKey) {
    }
}
