/*
 * Base service that registers with the event bus in onCreate and unregisters in onDestroy.
 * Ordinary and sticky MessageEventSDK events are null-checked on the main thread and passed to the
 * receiveEvent and receiveStickyEvent hooks, which do nothing unless a subclass overrides them.
 */
package com.garnedor.mp.uicore.base;

import android.app.Service;

import com.garnedor.mp.sdk.core.utils.event.EventBusUtil;
import com.garnedor.mp.sdk.core.utils.event.MessageEventSDK;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全局统一：Service组件基类
 */
public abstract class MPBaseService extends Service {

    @Override
    public void onCreate() {
        // 事件总线注册
        EventBusUtil.register(this);
        // Registration happens before super.onCreate, so events can arrive as soon as the base
        // creation begins.
        super.onCreate();
    }

    /**
     * =======================================================================
     * <p>
     * 事件总线机制
     *
     * =======================================================================
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MessageEventSDK event) {
        if (event == null) {
            return;
        }
        receiveEvent(event);
    }

    /**
     * Because it is a sticky subscriber, an event posted with postSticky before the service was
     * created is delivered here at registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(MessageEventSDK event) {
        if (event == null) {
            return;
        }
        receiveStickyEvent(event);
    }


    /**
     * 事件总线反注册
     */
    @Override
    public void onDestroy() {
        // 事件总线反注册
        EventBusUtil.unregister(this);
        // Unregistering before super.onDestroy stops event delivery before the base teardown runs.
        super.onDestroy();
    }

    protected void receiveEvent(MessageEventSDK event) {
    }

    protected void receiveStickyEvent(MessageEventSDK event) {
    }
}
