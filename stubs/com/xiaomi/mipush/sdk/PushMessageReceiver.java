/*
 * Stand-in for the Xiaomi push SDK (MiPush, on no registry this build can use): a plain stand-in
 * with the members the push SDK calls. It delivers no token by itself.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver the Xiaomi push service would call back with a registration result. No such
 * service sends anything here, so onReceive has nothing to hand on.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
