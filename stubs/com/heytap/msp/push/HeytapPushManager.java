/*
 * Stand-in for the OPPO (HeyTap) push SDK (on no registry this build can use): a plain stand-in
 * with the members the push SDK calls. It delivers no register id by itself.
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * No OPPO push service answers here: a registration fails with no register id.
 */
public class HeytapPushManager {
    private static final int CODE_UNSUPPORTED = -1;

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret,
                                ICallBackResultService callback) {
        callback.onRegister(CODE_UNSUPPORTED, null);
    }

    public static void unRegister() {
    }
}
