/*
 * Holds one default-configured Gson that every caller shares; Gson instances are thread-safe.
 */
package com.garnedor.mp.sdk.core.utils;

import com.google.gson.Gson;

/**
 * 共用的 Gson 实例
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
