/*
 * Gives typed access to the progress dialog layout's root and its single text view. Both inflate
 * overloads inflate with attach false, optionally add the result to the parent, and then call
 * bind. bind is also the entry point for views inflated elsewhere, and it either returns a
 * complete binding or throws.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

/**
 * Binds landevio_core_dialog_progress, whose root must be a LinearLayout holding a TextView with the
 * ID textview.
 */
public final class LandevioCoreDialogProgressBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView textview;

    private LandevioCoreDialogProgressBinding(LinearLayout rootView, TextView textview) {
        this.rootView = rootView;
        this.textview = textview;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LandevioCoreDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LandevioCoreDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.landevio_core_dialog_progress, parent, false);
        // When attachToParent is true, parent must be non-null. The view is added with addView
        // only after inflation, so root stays the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LandevioCoreDialogProgressBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup here, so the labelled block's error path is reached only when
        // textview is absent, and the message then names that ID.
        missingId: {
            id = R.id.textview;
            TextView textview = rootView.findViewById(id);
            if (textview == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout, and that
            // check runs only after the textview lookup succeeds.
            return new LandevioCoreDialogProgressBinding((LinearLayout) rootView, textview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
