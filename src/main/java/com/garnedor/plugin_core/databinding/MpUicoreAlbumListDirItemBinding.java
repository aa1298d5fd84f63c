/*
 * Binds the album directory list item layout: a RelativeLayout root with two ImageViews and two
 * TextViews. Either inflate path ends in bind, which resolves the four required children in a
 * fixed order and stops at the first one missing. Every instance it returns therefore has all
 * fields non-null. Callers that already hold an inflated view of this layout can call bind on it
 * directly.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreAlbumListDirItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView idDirItemChoose;
    public final TextView idDirItemCount;
    public final ImageView idDirItemImage;
    public final TextView idDirItemName;

    // private 构造，不允许外部直接 new
    private MpUicoreAlbumListDirItemBinding(
            RelativeLayout rootView,
            ImageView idDirItemChoose,
            TextView idDirItemCount,
            ImageView idDirItemImage,
            TextView idDirItemName) {
        this.rootView = rootView;
        this.idDirItemChoose = idDirItemChoose;
        this.idDirItemCount = idDirItemCount;
        this.idDirItemImage = idDirItemImage;
        this.idDirItemName = idDirItemName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    // ---------- inflate ----------
    @SuppressWarnings("unused")
    public static MpUicoreAlbumListDirItemBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent, so the view is neither attached nor given parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public static MpUicoreAlbumListDirItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the row itself, not parent, is returned and bound. A true
        // attachToParent with a null parent throws in addView.
        View view = inflater.inflate(R.layout.mp_uicore_album_list_dir_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    // ---------- bind ----------
    public static MpUicoreAlbumListDirItemBinding bind(View rootView) {

        // These int locals share the field names but hold resource ids, while the views go into
        // the view-prefixed locals. Lookups run choose, count, image, name, and with several ids
        // absent only the first in this order appears in the message.
        int idDirItemChoose = R.id.id_dir_item_choose;
        ImageView viewChoose = rootView.findViewById(idDirItemChoose);
        if (viewChoose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idDirItemChoose));
        }

        int idDirItemCount = R.id.id_dir_item_count;
        TextView viewCount = rootView.findViewById(idDirItemCount);
        if (viewCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idDirItemCount));
        }

        int idDirItemImage = R.id.id_dir_item_image;
        ImageView viewImage = rootView.findViewById(idDirItemImage);
        if (viewImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idDirItemImage));
        }

        int idDirItemName = R.id.id_dir_item_name;
        TextView viewName = rootView.findViewById(idDirItemName);
        if (viewName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idDirItemName));
        }

        // The arguments follow the constructor order choose, count, image, name. Swapping the two
        // ImageViews or the two TextViews would still compile but bind the wrong views.
        return new MpUicoreAlbumListDirItemBinding(
                (RelativeLayout) rootView,
                viewChoose,
                viewCount,
                viewImage,
                viewName
        );
    }
}
