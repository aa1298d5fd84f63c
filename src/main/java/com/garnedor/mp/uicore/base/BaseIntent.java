/*
 * An Intent subclass that also declares Serializable; each constructor simply passes its arguments
 * to the matching Intent constructor.
 */
package com.garnedor.mp.uicore.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;

/**
 * 全局使用：Intent 封装
 */
public class BaseIntent extends Intent implements Serializable {

    /**
     * Fixes the serialization version so serialized forms stay compatible as long as this value is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    public BaseIntent() {
        super();
    }

    public BaseIntent(Context packageContext, Class<?> cls) {
        super(packageContext, cls);
    }

    public BaseIntent(Intent o) {
        super(o);
    }

    public BaseIntent(String action, Uri uri, Context packageContext, Class<?> cls) {
        super(action, uri, packageContext, cls);
    }

    public BaseIntent(String action, Uri uri) {
        super(action, uri);
    }

    public BaseIntent(String action) {
        super(action);
    }

}
