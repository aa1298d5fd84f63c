/*
 * Binds the picture-choice popup layout: a LinearLayout root holding an inner LinearLayout and
 * three Buttons for camera, photo and cancel. Both inflate overloads inflate the layout detached
 * and pass it to bind, adding it to parent first only when asked. bind resolves the four children
 * in a fixed order and throws on the first missing, so an instance is built only when all four are
 * present. The fields are set once in the private constructor.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreItemSelecpicPopwinBinding implements ViewBinding {
    @SuppressWarnings("NullableProblems")
    private final LinearLayout rootView;

    public final Button itemPopupwindowsCamera;
    public final Button itemPopupwindowsCancel;
    public final Button itemPopupwindowsPhoto;
    /**
     * bind still resolves and requires this view, so the layout must contain ll_popup.
     */
    @SuppressWarnings("unused")
    public final LinearLayout llPopup;

    private MpUicoreItemSelecpicPopwinBinding(
            LinearLayout rootView,
            Button itemPopupwindowsCamera,
            Button itemPopupwindowsCancel,
            Button itemPopupwindowsPhoto,
            LinearLayout llPopup
    ) {
        this.rootView = rootView;
        this.itemPopupwindowsCamera = itemPopupwindowsCamera;
        this.itemPopupwindowsCancel = itemPopupwindowsCancel;
        this.itemPopupwindowsPhoto = itemPopupwindowsPhoto;
        this.llPopup = llPopup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // ---------- inflate ----------
    public static MpUicoreItemSelecpicPopwinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MpUicoreItemSelecpicPopwinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the popup root as the returned view for bind. parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.mp_uicore_item_selecpic_popwin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // ---------- bind ----------
    public static MpUicoreItemSelecpicPopwinBinding bind(View rootView) {

        // Checks run camera, cancel, Photo, ll_popup; for example, a layout with none of the
        // buttons reports item_popupwindows_camera.
        int btnCameraId = R.id.item_popupwindows_camera;
        Button itemPopupwindowsCamera = rootView.findViewById(btnCameraId);
        if (itemPopupwindowsCamera == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(btnCameraId));
        }

        int btnCancelId = R.id.item_popupwindows_cancel;
        Button itemPopupwindowsCancel = rootView.findViewById(btnCancelId);
        if (itemPopupwindowsCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(btnCancelId));
        }

        // This constant must match the layout id exactly, including the capital P that the other
        // ids lack.
        int btnPhotoId = R.id.item_popupwindows_Photo;
        Button itemPopupwindowsPhoto = rootView.findViewById(btnPhotoId);
        if (itemPopupwindowsPhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(btnPhotoId));
        }

        int llPopupId = R.id.ll_popup;
        LinearLayout llPopup = rootView.findViewById(llPopupId);
        if (llPopup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(llPopupId));
        }

        // The arguments follow the constructor order: camera, cancel, photo, then the inner
        // layout. The three Buttons share a type, so a swap would compile but bind the wrong
        // buttons.
        return new MpUicoreItemSelecpicPopwinBinding(
                (LinearLayout) rootView,
                itemPopupwindowsCamera,
                itemPopupwindowsCancel,
                itemPopupwindowsPhoto,
                llPopup
        );
    }
}
