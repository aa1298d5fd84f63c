/*
 * Background service that, on its first start, registers a screen-state listener whose screen-off
 * callback calls OFLineUtil.getInstance().setOffLine(); screen-on does nothing.
 */
package com.garnedor.mp.uicore.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garnedor.mp.uicore.callback.ScreenBroadcastListener;
import com.garnedor.mp.uicore.util.OFLineUtil;

public class LiveService  extends Service {
    public static final String TAG = "LiveService";
    private ScreenBroadcastListener listener;
    private ScreenBroadcastListener.ScreenStateListener screenStateListener;
    /**
     * 注册锁屏的广播，锁屏时设置离线
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check lets repeated start commands reuse the one registration instead of adding
        // a second listener.
        if(listener==null && screenStateListener==null){
            listener = new ScreenBroadcastListener(this);
            screenStateListener = new ScreenBroadcastListener.ScreenStateListener() {
                @Override
                public void onScreenOn() {

                }

                @Override
                public void onScreenOff() {
                    OFLineUtil.getInstance().setOffLine();
                }
            };
            listener.registerListener(screenStateListener);
        }
        // START_REDELIVER_INTENT asks the system to restart the service after it is killed and to
        // redeliver the last intent.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so clients can only start this service.
        return null;
    }




}
