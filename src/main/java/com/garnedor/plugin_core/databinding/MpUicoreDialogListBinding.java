/*
 * Binds the list dialog layout, a LinearLayout root containing a ListView, a cancel TextView and a
 * plain divider View. inflate creates the layout detached and hands it to bind, adding it to
 * parent first only when asked. bind resolves the three children in order, throws a
 * NullPointerException naming the first absent id, and casts the root to LinearLayout.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreDialogListBinding implements ViewBinding {

    @SuppressWarnings("NullableProblems")
    private final LinearLayout rootView;

    public final ListView listDialog;
    public final TextView tvCancel;
    /**
     * Typed only as View, so any view class under view_line satisfies the lookup.
     */
    public final View viewLine;

    // private 构造，防止外部直接 new
    private MpUicoreDialogListBinding(LinearLayout rootView, ListView listDialog, TextView tvCancel, View viewLine) {
        this.rootView = rootView;
        this.listDialog = listDialog;
        this.tvCancel = tvCancel;
        this.viewLine = viewLine;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // ---------- inflate ----------
    @SuppressWarnings("unused")
    public static MpUicoreDialogListBinding inflate(LayoutInflater inflater) {
        // With no parent, the returned root is detached and carries no layout params derived from
        // a container.
        return inflate(inflater, null, false);
    }

    public static MpUicoreDialogListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot must stay false so inflate returns the layout root rather than parent;
        // addView then attaches it when asked.
        View root = inflater.inflate(R.layout.mp_uicore_dialog_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // ---------- bind ----------
    public static MpUicoreDialogListBinding bind(View rootView) {

        // Checks run list, cancel, divider; a layout missing both the list and the divider reports
        // the list id.
        int listDialogId = R.id.list_dialog;
        ListView listDialog = rootView.findViewById(listDialogId);
        if (listDialog == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(listDialogId));
        }

        int tvCancelId = R.id.tv_cancel;
        TextView tvCancel = rootView.findViewById(tvCancelId);
        if (tvCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(tvCancelId));
        }

        int viewLineId = R.id.view_line;
        View viewLine = rootView.findViewById(viewLineId);
        if (viewLine == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewLineId));
        }

        // The cast throws ClassCastException when bind is given a root that is not a LinearLayout.
        return new MpUicoreDialogListBinding(
                (LinearLayout) rootView,
                listDialog,
                tvCancel,
                viewLine
        );
    }
}
