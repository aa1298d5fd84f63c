/*
 * Binds the zone photo item layout, a RelativeLayout root holding a PhotoView and a
 * LoadingCircleView. Both inflate overloads create the view detached, add it to parent only on
 * request, and pass it to bind. bind looks up both children, throws a NullPointerException naming
 * the first absent id, and casts the root.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.garnedor.mp.uicore.customview.LoadingCircleView;
import com.garnedor.mp.uicore.customview.photoview.PhotoView;
import com.garnedor.plugin_core.R;

public final class MpUicoreItemZonePhotoBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final PhotoView imaPhotoview;
    public final LoadingCircleView progressCircle;

    // private 构造，禁止外部 new
    private MpUicoreItemZonePhotoBinding(
            RelativeLayout rootView,
            PhotoView imaPhotoview,
            LoadingCircleView progressCircle
    ) {
        this.rootView = rootView;
        this.imaPhotoview = imaPhotoview;
        this.progressCircle = progressCircle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    // ---------- inflate（无 parent）----------
    @SuppressWarnings("unused")
    public static MpUicoreItemZonePhotoBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's layout attributes are not turned into layout params and the
        // view stays detached.
        return inflate(inflater, null, false);
    }

    // ---------- inflate（带 parent）----------
    public static MpUicoreItemZonePhotoBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false in every case, so bind receives the item root rather than parent.
        // A true attachToParent with a null parent throws in addView.
        View view = inflater.inflate(
                R.layout.mp_uicore_item_zone_photo,
                parent,
                false
        );

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    // ---------- bind ----------
    public static MpUicoreItemZonePhotoBinding bind(View rootView) {

        int photoviewId = R.id.ima_photoview;
        // The PhotoView is checked first; if both children are missing, the message names
        // ima_photoview.
        PhotoView imaPhotoview = rootView.findViewById(photoviewId);
        if (imaPhotoview == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(photoviewId));
        }

        int loadingId = R.id.progress_circle;
        LoadingCircleView progressCircle = rootView.findViewById(loadingId);
        if (progressCircle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(loadingId));
        }

        // A root that is not a RelativeLayout fails this cast with ClassCastException, after both
        // lookups have succeeded.
        return new MpUicoreItemZonePhotoBinding(
                (RelativeLayout) rootView,
                imaPhotoview,
                progressCircle
        );
    }
}
