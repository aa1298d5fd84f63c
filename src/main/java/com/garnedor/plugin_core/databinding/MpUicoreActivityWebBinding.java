/*
 * Gives typed access to the web screen layout: a LinearLayout root holding a ProgressBar and a
 * MyWebView. Both inflate overloads inflate the layout detached and hand the root to bind, adding
 * it to parent first only when asked. bind checks for each required child in turn and builds an
 * instance whose three fields are fixed for its lifetime.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.garnedor.mp.uicore.customview.MyWebView;
import com.garnedor.plugin_core.R;

public final class MpUicoreActivityWebBinding implements ViewBinding {
    private final LinearLayout rootView;

    // XML 中的两个 View
    public final ProgressBar progressEim;
    public final MyWebView webview;

    // private 构造函数，确保绑定实例通过 inflate/bind 创建
    private MpUicoreActivityWebBinding(
            LinearLayout rootView,
            ProgressBar progressEim,
            MyWebView webview) {
        this.rootView = rootView;
        this.progressEim = progressEim;
        this.webview = webview;
    }

    // 提供 getRoot() 方法
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // inflate 方法，对应布局文件 mp_uicore_activity_web.xml
    public static MpUicoreActivityWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MpUicoreActivityWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root instead of parent. When
        // attachToParent is true the view is added by hand afterwards, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.mp_uicore_activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // bind 方法，将布局中的两个 View 映射到对象属性
    public static MpUicoreActivityWebBinding bind(View rootView) {
        // 根布局是 LinearLayout
        int progressId = R.id.progress_eim;
        // Children are checked in order, so when both are absent the progress bar's id is the one
        // reported.
        ProgressBar progressEim = rootView.findViewById(progressId);
        if (progressEim == null) {
            String badId = rootView.getResources().getResourceName(progressId);
            throw new NullPointerException("Missing required view with ID: " + badId);
        }

        int webviewId = R.id.webview;
        MyWebView webview = rootView.findViewById(webviewId);
        if (webview == null) {
            String badId = rootView.getResources().getResourceName(webviewId);
            throw new NullPointerException("Missing required view with ID: " + badId);
        }

        // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
        // bind is called on a view from another layout.
        return new MpUicoreActivityWebBinding((LinearLayout) rootView, progressEim, webview);
    }
}
