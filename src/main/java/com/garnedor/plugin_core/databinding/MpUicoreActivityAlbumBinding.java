/*
 * Gives the album screen typed access to its choose checkbox, bottom bar, directory label, image
 * grid and count label under a LinearLayout root. Inflation and external binding both end in bind,
 * which resolves the five views in declaration order and throws on the first one missing, naming
 * that ID's resource. Fields are final and assigned only in the private constructor, so a
 * binding's references never change after bind returns.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreActivityAlbumBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CheckBox checkChoosePic;

    public final RelativeLayout idBottomLy;

    public final TextView idChooseDir;

    public final GridView idGridView;

    public final TextView idTotalCount;

    private MpUicoreActivityAlbumBinding(LinearLayout rootView, CheckBox checkChoosePic,
                                         RelativeLayout idBottomLy, TextView idChooseDir, GridView idGridView,
                                         TextView idTotalCount) {
        this.rootView = rootView;
        this.checkChoosePic = checkChoosePic;
        this.idBottomLy = idBottomLy;
        this.idChooseDir = idChooseDir;
        this.idGridView = idGridView;
        this.idTotalCount = idTotalCount;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MpUicoreActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MpUicoreActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout's root; the optional
        // addView follows, so bind still receives that root.
        View root = inflater.inflate(R.layout.mp_uicore_activity_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpUicoreActivityAlbumBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so after any break it holds exactly the ID whose
        // lookup returned null. For example, if only id_gridView is missing, the first three
        // lookups succeed and the message names id_gridView.
        missingId: {
            id = R.id.check_choosePic;
            CheckBox checkChoosePic = rootView.findViewById(id);
            if (checkChoosePic == null) {
                break missingId;
            }

            id = R.id.id_bottom_ly;
            // The bottom bar must be a RelativeLayout; a different view type at this ID throws
            // ClassCastException at this assignment rather than the missing-ID error.
            RelativeLayout idBottomLy = rootView.findViewById(id);
            if (idBottomLy == null) {
                break missingId;
            }

            id = R.id.id_choose_dir;
            TextView idChooseDir = rootView.findViewById(id);
            if (idChooseDir == null) {
                break missingId;
            }

            id = R.id.id_gridView;
            GridView idGridView = rootView.findViewById(id);
            if (idGridView == null) {
                break missingId;
            }

            id = R.id.id_total_count;
            TextView idTotalCount = rootView.findViewById(id);
            if (idTotalCount == null) {
                break missingId;
            }

            // The root cast is the last check, made only once all five children have been found.
            return new MpUicoreActivityAlbumBinding((LinearLayout) rootView, checkChoosePic,
                    idBottomLy, idChooseDir, idGridView, idTotalCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
