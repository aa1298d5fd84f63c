/*
 * Binds the image selector screen, giving typed references to fourteen views under a
 * RelativeLayout root: four FrameLayout buttons, the choose checkbox, a masking view, top and
 * bottom RelativeLayout bars, two RecyclerViews and four text views. The inflate overloads inflate
 * with attach false, optionally add the root to the parent, and pass it to bind. bind looks the
 * views up in the order the fields are declared, exits on the first null, and throws with that
 * ID's resource name. A returned binding therefore holds all fourteen views non-null.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreActivityImageSelectorBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final FrameLayout btnBack;

    public final FrameLayout btnConfirm;

    public final FrameLayout btnFolder;

    public final FrameLayout btnPreview;

    public final CheckBox checkChoosePic;

    /**
     * masking is typed as plain View, so any widget with this ID satisfies the lookup.
     */
    public final View masking;

    public final RelativeLayout rlBottomBar;

    public final RelativeLayout rlTopBar;

    /**
     * The binding sets no adapter on either RecyclerView; it only holds the references for the
     * caller to configure.
     */
    public final RecyclerView rvFolder;

    public final RecyclerView rvImage;

    public final TextView textTitleImgselect;

    public final TextView tvConfirm;

    public final TextView tvFolderName;

    public final TextView tvPreview;

    /**
     * Parameters follow the field order, and bind passes arguments in the same order. Several
     * neighbours share a type (four FrameLayouts, two RelativeLayouts, two RecyclerViews, four
     * TextViews), so a swapped argument would still compile.
     */
    private MpUicoreActivityImageSelectorBinding(RelativeLayout rootView, FrameLayout btnBack,
                                                 FrameLayout btnConfirm, FrameLayout btnFolder, FrameLayout btnPreview, CheckBox checkChoosePic,
                                                 View masking, RelativeLayout rlBottomBar, RelativeLayout rlTopBar, RecyclerView rvFolder,
                                                 RecyclerView rvImage, TextView textTitleImgselect, TextView tvConfirm, TextView tvFolderName,
                                                 TextView tvPreview) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnConfirm = btnConfirm;
        this.btnFolder = btnFolder;
        this.btnPreview = btnPreview;
        this.checkChoosePic = checkChoosePic;
        this.masking = masking;
        this.rlBottomBar = rlBottomBar;
        this.rlTopBar = rlTopBar;
        this.rvFolder = rvFolder;
        this.rvImage = rvImage;
        this.textTitleImgselect = textTitleImgselect;
        this.tvConfirm = tvConfirm;
        this.tvFolderName = tvFolderName;
        this.tvPreview = tvPreview;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MpUicoreActivityImageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MpUicoreActivityImageSelectorBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps root as the selector layout itself, while passing parent still lets
        // root's layout parameters be generated from it.
        View root = inflater.inflate(R.layout.mp_uicore_activity_image_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpUicoreActivityImageSelectorBinding bind(@NonNull View rootView) {
        int id;
        // With fourteen lookups, the error names only the first absent ID in this order. For
        // example, if rv_folder and tv_preview are both missing, the message names rv_folder and
        // tv_preview is never searched.
        missingId: {
            id = R.id.btn_back;
            FrameLayout btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            FrameLayout btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_folder;
            FrameLayout btnFolder = rootView.findViewById(id);
            if (btnFolder == null) {
                break missingId;
            }

            id = R.id.btn_preview;
            FrameLayout btnPreview = rootView.findViewById(id);
            if (btnPreview == null) {
                break missingId;
            }

            // This ID name is also required by the album binding. Each binding searches only under
            // its own root, so the two lookups stay separate.
            id = R.id.check_choosePic;
            CheckBox checkChoosePic = rootView.findViewById(id);
            if (checkChoosePic == null) {
                break missingId;
            }

            id = R.id.masking;
            // A lookup that succeeds with any view type is enough here, since no narrower type is
            // required.
            View masking = rootView.findViewById(id);
            if (masking == null) {
                break missingId;
            }

            id = R.id.rl_bottom_bar;
            RelativeLayout rlBottomBar = rootView.findViewById(id);
            if (rlBottomBar == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = rootView.findViewById(id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rv_folder;
            RecyclerView rvFolder = rootView.findViewById(id);
            if (rvFolder == null) {
                break missingId;
            }

            id = R.id.rv_image;
            RecyclerView rvImage = rootView.findViewById(id);
            if (rvImage == null) {
                break missingId;
            }

            id = R.id.text_title_imgselect;
            TextView textTitleImgselect = rootView.findViewById(id);
            if (textTitleImgselect == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_folder_name;
            TextView tvFolderName = rootView.findViewById(id);
            if (tvFolderName == null) {
                break missingId;
            }

            id = R.id.tv_preview;
            TextView tvPreview = rootView.findViewById(id);
            if (tvPreview == null) {
                break missingId;
            }

            // The RelativeLayout cast on the root runs last, after every child lookup has
            // succeeded.
            return new MpUicoreActivityImageSelectorBinding((RelativeLayout) rootView, btnBack,
                    btnConfirm, btnFolder, btnPreview, checkChoosePic, masking, rlBottomBar,
                    rlTopBar, rvFolder, rvImage, textTitleImgselect, tvConfirm, tvFolderName,
                    tvPreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
