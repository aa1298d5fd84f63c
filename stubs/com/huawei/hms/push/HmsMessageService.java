/*
 * Stand-in for the Huawei HMS push SDK (HMS Core is not on this device or on Maven Central): a
 * plain stand-in with the members the push SDK calls. It delivers no token by itself.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service HMS Core would hand new tokens to. Nothing here calls onNewToken.
 */
public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
