/*
 * Supplies one shared Gson instance, created on the first getInstance call through a holder class.
 */
package com.garnedor.push.utils;

import com.google.gson.Gson;

public class GsonUtil {
    public static Gson getInstance() {
        return GsonHolder.INSTANCE;
    }

    private static class GsonHolder {
        private static final Gson INSTANCE = new Gson();
    }
}
