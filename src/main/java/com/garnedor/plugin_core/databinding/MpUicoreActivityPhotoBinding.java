/*
 * Binds the photo screen layout, exposing a PhotoView and a LoadingCircleView from the uicore
 * custom view package under a RelativeLayout root. The inflate overloads inflate the layout with
 * attach false, optionally add it to parent, and call bind, which also accepts views inflated
 * elsewhere. bind requires both views by ID and throws naming the first one missing.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.mp.uicore.customview.LoadingCircleView;
import com.garnedor.mp.uicore.customview.photoview.PhotoView;
import com.garnedor.plugin_core.R;

public final class MpUicoreActivityPhotoBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Typed as the custom PhotoView, so the view at ima_photoview must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    public final PhotoView imaPhotoview;

    public final LoadingCircleView progressCircle;

    private MpUicoreActivityPhotoBinding(RelativeLayout rootView, PhotoView imaPhotoview,
                                         LoadingCircleView progressCircle) {
        this.rootView = rootView;
        this.imaPhotoview = imaPhotoview;
        this.progressCircle = progressCircle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MpUicoreActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MpUicoreActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since the root is added to it right
        // after inflation.
        View root = inflater.inflate(R.layout.mp_uicore_activity_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpUicoreActivityPhotoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ima_photoview is checked before progress_circle, so when both are missing only
            // ima_photoview appears in the message.
            id = R.id.ima_photoview;
            PhotoView imaPhotoview = rootView.findViewById(id);
            if (imaPhotoview == null) {
                break missingId;
            }

            id = R.id.progress_circle;
            LoadingCircleView progressCircle = rootView.findViewById(id);
            if (progressCircle == null) {
                break missingId;
            }

            // The root cast runs only after both custom views are found, and it throws
            // ClassCastException if the root is not a RelativeLayout.
            return new MpUicoreActivityPhotoBinding((RelativeLayout) rootView, imaPhotoview,
                    progressCircle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
