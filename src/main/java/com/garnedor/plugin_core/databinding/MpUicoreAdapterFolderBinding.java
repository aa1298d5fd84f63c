/*
 * Binds the folder item layout: a RelativeLayout root with a FrameLayout, two ImageViews and two
 * TextViews. inflate inflates the layout detached, adds it to parent only on request, and passes
 * the root to bind. bind resolves five required children one after another through the shared id
 * variable and throws on the first that is missing, so any instance it returns has all five fields
 * non-null. The fields are final, so each binding stays tied to the one view tree it was built
 * from.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreAdapterFolderBinding implements ViewBinding {
    private final RelativeLayout rootView;

    // XML 中定义的各个 View
    public final FrameLayout flFolder;
    public final ImageView ivImage;
    public final ImageView ivSelect;
    public final TextView tvFolderName;
    public final TextView tvFolderSize;

    // private 构造函数，防止外部直接实例化
    private MpUicoreAdapterFolderBinding(
            RelativeLayout rootView,
            FrameLayout flFolder,
            ImageView ivImage,
            ImageView ivSelect,
            TextView tvFolderName,
            TextView tvFolderSize) {
        this.rootView = rootView;
        this.flFolder = flFolder;
        this.ivImage = ivImage;
        this.ivSelect = ivSelect;
        this.tvFolderName = tvFolderName;
        this.tvFolderSize = tvFolderSize;
    }

    // 提供 getRoot() 方法
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    // inflate 方法，用于加载布局并生成绑定对象
    public static MpUicoreAdapterFolderBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attach, for callers that add the view to a container
        // themselves.
        return inflate(inflater, null, false);
    }

    public static MpUicoreAdapterFolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the folder item root rather than parent,
        // which bind relies on for its RelativeLayout cast. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.mp_uicore_adapter_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // bind 方法，完成 View 查找
    public static MpUicoreAdapterFolderBinding bind(View rootView) {
        // id is reassigned before each lookup, so the exception message names the child that just
        // failed.
        int id;

        FrameLayout flFolder;
        ImageView ivImage;
        ImageView ivSelect;
        TextView tvFolderName;
        TextView tvFolderSize;

        // Lookups run in the order fl_folder, iv_image, iv_select, tv_folder_name, tv_folder_size,
        // and only the first absent one is reported; a layout lacking both image views reports
        // iv_image.
        id = R.id.fl_folder;
        flFolder = rootView.findViewById(id);
        if (flFolder == null) {
            String resName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }

        id = R.id.iv_image;
        ivImage = rootView.findViewById(id);
        if (ivImage == null) {
            String resName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }

        id = R.id.iv_select;
        ivSelect = rootView.findViewById(id);
        if (ivSelect == null) {
            String resName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }

        id = R.id.tv_folder_name;
        tvFolderName = rootView.findViewById(id);
        if (tvFolderName == null) {
            String resName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }

        id = R.id.tv_folder_size;
        tvFolderSize = rootView.findViewById(id);
        if (tvFolderSize == null) {
            String resName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }

        // 创建实例
        return new MpUicoreAdapterFolderBinding(
                (RelativeLayout) rootView,
                flFolder,
                ivImage,
                ivSelect,
                tvFolderName,
                tvFolderSize
        );
    }
}
