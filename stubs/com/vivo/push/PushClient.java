/*
 * Stand-in for the vivo push SDK (on no registry this build can use): a plain stand-in with the
 * members the push SDK calls. It delivers no token by itself.
 */
package com.vivo.push;

import android.content.Context;

/**
 * No vivo push service answers here: turning push on fails and there is no regId.
 */
public class PushClient {
    private static final int STATE_UNSUPPORTED = 101;
    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_UNSUPPORTED);
    }

    /**
     * Push was never on, so it is off.
     */
    public void turnOffPush(IPushActionListener listener) {
        listener.onStateChanged(0);
    }

    public String getRegId() {
        return null;
    }
}
