/*
 * A process-wide memory cache of drawables keyed by string, reached through a lazily created
 * singleton. Callers look up a key with getDrawableFromMemCache and store new drawables with
 * addDrawableToMemoryCache.
 */
package com.garnedor.mp.uicore.customview;

import android.graphics.drawable.Drawable;
import android.util.LruCache;

/**
 * 生成的头像图片的内存缓存，按 key（文字加高度）存取
 */
public class ImageLoadManager {

    /**
     * LruCache counts entries here, not bytes, because sizeOf is not overridden, so the 101st
     * distinct key evicts the least recently used drawable.
     */
    private static final int MAX_SIZE = 100;
    private static ImageLoadManager instance;
    private final LruCache<String, Drawable> memoryCache = new LruCache<>(MAX_SIZE);

    /**
     * Synchronized so that two threads calling this at the same time cannot each create an
     * instance.
     */
    public static synchronized ImageLoadManager getInstance() {
        if (instance == null) {
            instance = new ImageLoadManager();
        }
        return instance;
    }

    public Drawable getDrawableFromMemCache(String key) {
        return memoryCache.get(key);
    }

    public void addDrawableToMemoryCache(String key, Drawable drawable) {
        memoryCache.put(key, drawable);
    }
}
