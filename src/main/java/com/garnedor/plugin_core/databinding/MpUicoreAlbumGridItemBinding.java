/*
 * Binds the album grid item layout, a RelativeLayout holding an ImageView and an ImageButton.
 * inflate builds the view detached, adds it to parent only on request, and passes it to bind. bind
 * resolves both children and throws a NullPointerException naming the first id it cannot find.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreAlbumGridItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    // 对外可访问的组件
    public final ImageView idItemImage;
    public final ImageButton idItemSelect;

    // 私有构造函数，由 bind 创建
    private MpUicoreAlbumGridItemBinding(
            RelativeLayout rootView,
            ImageView idItemImage,
            ImageButton idItemSelect
    ) {
        this.rootView = rootView;
        this.idItemImage = idItemImage;
        this.idItemSelect = idItemSelect;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    // ---------- inflate ----------
    @SuppressWarnings("Unused")
    public static MpUicoreAlbumGridItemBinding inflate(LayoutInflater inflater) {
        // Convenience overload; the result is not attached, and its root gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static MpUicoreAlbumGridItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only for layout params. attachToRoot false keeps the returned view
        // as the item root, which bind needs to cast; with true, inflate would return parent
        // instead.
        View item = inflater.inflate(R.layout.mp_uicore_album_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(item);
        }
        return bind(item);
    }

    // ---------- bind ----------
    public static MpUicoreAlbumGridItemBinding bind(View rootView) {

        int idItemImageId = R.id.id_item_image;
        // The image is checked before the select button, so the image id is reported if both are
        // missing.
        ImageView idItemImage = rootView.findViewById(idItemImageId);
        if (idItemImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idItemImageId));
        }

        int idItemSelectId = R.id.id_item_select;
        ImageButton idItemSelect = rootView.findViewById(idItemSelectId);
        if (idItemSelect == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idItemSelectId));
        }

        // rootView must be a RelativeLayout; any other type makes this cast throw
        // ClassCastException.
        return new MpUicoreAlbumGridItemBinding(
                (RelativeLayout) rootView,
                idItemImage,
                idItemSelect
        );
    }
}
