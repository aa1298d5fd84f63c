/*
 * Wraps the default EventBus so that calling register or unregister again is harmless. EventBus
 * itself throws on a second registration of the same subscriber.
 */
package com.garnedor.mp.sdk.core.utils.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线
 */
public class EventBusUtil {
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
