/*
 * Gives typed access to the text dialog layout's root and its one text view, found by ID.
 * Inflation goes through bind after the optional addView, so a caller can equally bind a view it
 * inflated itself. bind returns a filled binding or throws NullPointerException naming the missing
 * ID.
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
 * Same shape as the progress dialog binding but over landevio_core_dialog_text; both layouts use the
 * ID textview, so either binding can bind the other's view.
 */
public final class LandevioCoreDialogTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView textview;

    private LandevioCoreDialogTextBinding(LinearLayout rootView, TextView textview) {
        this.rootView = rootView;
        this.textview = textview;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LandevioCoreDialogTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout params declared on the root are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LandevioCoreDialogTextBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is still passed even though attach is false, so the root's layout attributes are
        // resolved against it.
        View root = inflater.inflate(R.layout.landevio_core_dialog_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LandevioCoreDialogTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findViewById searches the root and all its descendants, so the text view may sit at
            // any depth under the root.
            id = R.id.textview;
            TextView textview = rootView.findViewById(id);
            if (textview == null) {
                break missingId;
            }

            return new LandevioCoreDialogTextBinding((LinearLayout) rootView, textview);
        }
        // Reached only through the break above; id then holds R.id.textview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
