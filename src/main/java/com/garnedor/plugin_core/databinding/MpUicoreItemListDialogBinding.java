/*
 * Binds a layout whose whole tree is a single TextView, so the root and the one public view are
 * the same object. inflate produces that TextView and passes it to bind. bind checks only for null
 * and casts, with no child lookup.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

import java.util.Objects;

public final class MpUicoreItemListDialogBinding implements ViewBinding {

    @SuppressWarnings("NullableProblems")
    private final TextView rootView;   // 关键：根视图就是 TextView

    /**
     * Always the same instance as rootView.
     */
    public final TextView textListDialog;

    // private 构造，防止外部直接 new
    private MpUicoreItemListDialogBinding(TextView rootView, TextView textListDialog) {
        this.rootView = rootView;
        this.textListDialog = textListDialog;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    // ---------- inflate ----------
    @SuppressWarnings("unused")
    public static MpUicoreItemListDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MpUicoreItemListDialogBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false makes inflate return the TextView itself. With true it would return
        // parent, and the cast in bind would fail unless parent were a TextView.
        View root = inflater.inflate(
                R.layout.mp_uicore_item_list_dialog,
                parent,
                false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    // ---------- bind ----------
    public static MpUicoreItemListDialogBinding bind(View rootView) {

        // 根节点就是 TextView
        Objects.requireNonNull(rootView, "rootView");

        // requireNonNull above gives a null rootView a NullPointerException with the message
        // rootView. A non-null view of another type throws ClassCastException at this cast.
        TextView textListDialog = (TextView) rootView; // 同一个对象

        return new MpUicoreItemListDialogBinding(
                textListDialog,
                textListDialog
        );
    }
}
