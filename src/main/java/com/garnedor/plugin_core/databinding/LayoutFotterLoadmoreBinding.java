/*
 * Binds layout_fotter_loadmore, exposing its ProgressBar and message TextView. Unlike the other
 * bindings here, inflation adds the layout's contents directly into the given parent and then
 * binds the parent itself. As a result, getRoot returns that parent and the child lookups search
 * the whole parent.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class LayoutFotterLoadmoreBinding implements ViewBinding {
    private final View rootView;

    public final ProgressBar loadingView;

    public final TextView tvMessage;

    private LayoutFotterLoadmoreBinding(View rootView, ProgressBar loadingView, TextView tvMessage) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.tvMessage = tvMessage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFotterLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        // A null parent is rejected up front because the parent becomes the root that bind
        // searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // This two-argument inflate attaches to parent, so the inflated views become children of
        // parent. The return value, which is parent, is not needed.
        inflater.inflate(R.layout.layout_fotter_loadmore, parent);
        // Because parent is bound rather than an inflated root, findViewById searches everything
        // under parent and returns the first view it finds with each ID.
        return bind(parent);
    }

    @NonNull
    public static LayoutFotterLoadmoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loading_view;
            ProgressBar loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            // rootView is stored without a cast, so any View type works as the root.
            return new LayoutFotterLoadmoreBinding(rootView, loadingView, tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
