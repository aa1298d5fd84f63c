/*
 * Binds a layout made of one RelativeLayout and exposes it both as the root and as activityVideo.
 * inflate produces that view and passes it to bind. bind rejects null, casts, and stores the same
 * object in both fields without any child lookup.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

import java.util.Objects;

public final class MpUicoreItemZonePhotoVideoBinding implements ViewBinding {

    @SuppressWarnings("NullableProblems")
    private final RelativeLayout rootView;

    // 这里 root = 同一个 RelativeLayout
    public final RelativeLayout activityVideo;

    // private 构造，禁止外部 new
    private MpUicoreItemZonePhotoVideoBinding(RelativeLayout rootView, RelativeLayout activityVideo) {
        this.rootView = rootView;
        this.activityVideo = activityVideo;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    // ---------- inflate（无 parent） ----------
    @SuppressWarnings("unused")
    public static MpUicoreItemZonePhotoVideoBinding inflate(LayoutInflater inflater) {
        // With a null parent the view is detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    // ---------- inflate（带 parent） ----------
    public static MpUicoreItemZonePhotoVideoBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false makes inflate return the RelativeLayout itself. A null parent with
        // attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.mp_uicore_item_zone_photo_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // ---------- bind ----------
    public static MpUicoreItemZonePhotoVideoBinding bind(View rootView) {
        // A null rootView fails here with the message rootView. A view that is not a
        // RelativeLayout fails on the following cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        // 注意：根节点就是 RelativeLayout
        RelativeLayout activityVideo = (RelativeLayout) rootView;

        // activity_video 就是它自己
        return new MpUicoreItemZonePhotoVideoBinding(activityVideo, activityVideo);
    }
}
