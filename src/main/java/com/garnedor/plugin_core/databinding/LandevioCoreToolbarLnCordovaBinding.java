/*
 * Binds the Cordova toolbar layout, exposing two image views, the Toolbar and its title as fields
 * set once in the private constructor. The inflate overloads route into bind, which looks the
 * views up in a fixed order and stops at the first one missing, throwing with that ID's resource
 * name. Because every field is checked before construction, code using the binding can read the
 * fields without null checks.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

/**
 * Binds landevio_core_toolbar_ln_cordova; all four views are required and the root must be a
 * LinearLayout.
 */
public final class LandevioCoreToolbarLnCordovaBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivAdd;

    public final ImageView ivBack;

    public final Toolbar toolbar;

    public final TextView toolbarTitle;

    private LandevioCoreToolbarLnCordovaBinding(LinearLayout rootView, ImageView ivAdd,
                                              ImageView ivBack, Toolbar toolbar, TextView toolbarTitle) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LandevioCoreToolbarLnCordovaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LandevioCoreToolbarLnCordovaBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps root as the toolbar
        // layout itself, rather than the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.landevio_core_toolbar_ln_cordova, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LandevioCoreToolbarLnCordovaBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is iv_add, iv_back, toolbar, toolbar_title. If both iv_back and
        // toolbar_title are missing, only iv_back is reported, because the block exits at the
        // first failure.
        missingId: {
            id = R.id.iv_add;
            ImageView ivAdd = rootView.findViewById(id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The view with this ID must be an androidx Toolbar; a platform Toolbar or any other
            // view type here throws ClassCastException at this assignment.
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = rootView.findViewById(id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The root cast comes last, so a layout whose root is not a LinearLayout fails only
            // after all four children have been found.
            return new LandevioCoreToolbarLnCordovaBinding((LinearLayout) rootView, ivAdd, ivBack,
                    toolbar, toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
