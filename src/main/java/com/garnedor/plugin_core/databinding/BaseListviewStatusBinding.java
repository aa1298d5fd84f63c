/*
 * Wraps the base_listview_status layout in a ViewBinding so callers get typed references to its
 * refresh button and two text views without repeated lookups. Callers either inflate the layout
 * through one of the inflate overloads, both of which end in bind, or hand an already inflated
 * view to bind directly. bind resolves each required child by ID and throws if any is absent, so a
 * constructed binding always holds non-null views. The root NestedScrollView is exposed twice,
 * once through getRoot and once as swipeRefreshLayout.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class BaseListviewStatusBinding implements ViewBinding {
    private final NestedScrollView rootView;

    public final Button refreshBtn;

    public final NestedScrollView swipeRefreshLayout;

    public final TextView textViewMessage;

    public final TextView tvStatusDesc;

    private BaseListviewStatusBinding(NestedScrollView rootView, Button refreshBtn,
                                      NestedScrollView swipeRefreshLayout, TextView textViewMessage, TextView tvStatusDesc) {
        this.rootView = rootView;
        this.refreshBtn = refreshBtn;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textViewMessage = textViewMessage;
        this.tvStatusDesc = tvStatusDesc;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseListviewStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attach false means the root is not added to any container and
        // its layout params are not resolved against one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseListviewStatusBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation passes false for attach so that the returned view is the layout root itself.
        // Attaching happens separately on the next line, which lets bind receive the root rather
        // than the parent.
        View root = inflater.inflate(R.layout.base_listview_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseListviewStatusBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the shared error path while
        // id still holds the ID being searched, so the message names the first missing view in
        // lookup order.
        missingId: {
            id = R.id.refresh_btn;
            Button refreshBtn = rootView.findViewById(id);
            if (refreshBtn == null) {
                break missingId;
            }

            // swipeRefreshLayout needs no lookup because it is the root itself; the cast throws
            // ClassCastException if the passed view is not a NestedScrollView.
            NestedScrollView swipeRefreshLayout = (NestedScrollView) rootView;

            id = R.id.textViewMessage;
            TextView textViewMessage = rootView.findViewById(id);
            if (textViewMessage == null) {
                break missingId;
            }

            id = R.id.tv_status_desc;
            TextView tvStatusDesc = rootView.findViewById(id);
            if (tvStatusDesc == null) {
                break missingId;
            }

            return new BaseListviewStatusBinding((NestedScrollView) rootView, refreshBtn,
                    swipeRefreshLayout, textViewMessage, tvStatusDesc);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
