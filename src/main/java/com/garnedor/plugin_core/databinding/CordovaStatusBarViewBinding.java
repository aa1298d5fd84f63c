/*
 * Binds cordova_status_bar_view, whose single view is both the root and statusBarView, so binding
 * needs no child lookup. Both inflate overloads route through bind, which only checks that the
 * view is non-null and wraps it.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class CordovaStatusBarViewBinding implements ViewBinding {
    private final View rootView;

    public final View statusBarView;

    private CordovaStatusBarViewBinding(View rootView, View statusBarView) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CordovaStatusBarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CordovaStatusBarViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cordova_status_bar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CordovaStatusBarViewBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at runtime, so this check fails fast with the
        // parameter name when a Java caller passes null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same reference is passed twice, so statusBarView and getRoot return one view of any
        // type, since no cast or ID check is made.
        return new CordovaStatusBarViewBinding(rootView, rootView);
    }
}
