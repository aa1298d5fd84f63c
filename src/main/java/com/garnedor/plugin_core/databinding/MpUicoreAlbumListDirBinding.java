/*
 * Binds the album directory list layout, a RelativeLayout root with one ListView. Both inflate
 * overloads create the view detached and send it through bind. bind finds the ListView, throws if
 * it is absent, and returns an instance holding the root and the list.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreAlbumListDirBinding implements ViewBinding {

    @SuppressWarnings("NullableProblems")
    private final RelativeLayout rootView;

    public final ListView idListDir;

    // private 构造，不允许外部 new
    private MpUicoreAlbumListDirBinding(RelativeLayout rootView, ListView idListDir) {
        this.rootView = rootView;
        this.idListDir = idListDir;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    // ---------- inflate ----------
    @SuppressWarnings("Unused")
    public static MpUicoreAlbumListDirBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root keeps no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static MpUicoreAlbumListDirBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false keeps the RelativeLayout root as the returned view for bind. A true
        // attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.mp_uicore_album_list_dir, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // ---------- bind ----------
    public static MpUicoreAlbumListDirBinding bind(View rootView) {
        int id = R.id.id_list_dir;

        ListView idListDir = rootView.findViewById(id);
        // getResourceName turns the int id into its resource entry name, so the message identifies
        // the missing view by name.
        if (idListDir == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        return new MpUicoreAlbumListDirBinding(
                (RelativeLayout) rootView,
                idListDir
        );
    }
}
