/*
 * Forwards screen-on and screen-off broadcasts to one ScreenStateListener. registerListener stores
 * the listener and registers the receiver on the application context. The receiver reads the
 * listener field, so the listener must be set before any broadcast arrives, which registerListener
 * ensures by assigning it first.
 */
package com.garnedor.mp.uicore.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听亮屏、锁屏广播（只能动态注册），转给 ScreenStateListener
 */
public class ScreenBroadcastListener {

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();
    }

    /**
     * Application context, so the registration does not hold on to an Activity.
     */
    private final Context context;
    private ScreenStateListener listener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                // Other actions are ignored; the filter only admits these two.
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                listener.onScreenOff();
            }
        }
    };

    public ScreenBroadcastListener(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerListener(ScreenStateListener listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered dynamically at runtime through registerReceiver.
        context.registerReceiver(receiver, filter);
    }
}
