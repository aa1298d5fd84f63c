/*
 * Rejects repeat clicks per key, using a shared, synchronized map from key to the time of the last
 * click.
 */
package com.garnedor.mp.sdk.core.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 防止快速重复点击：同一 key 在间隔内的第二次点击视为重复
 */
public class FastDoubleClickUtil {
    private static final long INTERVAL = 500;
    private static final Map<String, Long> LAST_CLICK = new HashMap<>();

    public static synchronized boolean isFastDoubleClick(String key) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICK.get(key);
        // The time is stored on every call, including a rejected one. Clicks at 0, 400 and 800 ms
        // are therefore all repeats after the first, because each gap is under 500 ms.
        LAST_CLICK.put(key, now);
        return last != null && now - last < INTERVAL;
    }
}
