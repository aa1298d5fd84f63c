/*
 * Binds mp_ui_search, whose LinearLayout root holds one required TextView, tv_search. The
 * no-parent inflate delegates to the three-argument one, which inflates, optionally adds the root
 * to parent, and hands the root to bind. bind finds tv_search by ID, casts the root, and throws
 * NullPointerException naming the ID when the lookup fails.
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

public final class MpUiSearchBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvSearch;

    private MpUiSearchBinding(LinearLayout rootView, TextView tvSearch) {
        this.rootView = rootView;
        this.tvSearch = tvSearch;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MpUiSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MpUiSearchBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mp_ui_search, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpUiSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_search;
            TextView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            // If the root is some other layout type, the result is a ClassCastException rather
            // than the missing-ID error.
            return new MpUiSearchBinding((LinearLayout) rootView, tvSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
