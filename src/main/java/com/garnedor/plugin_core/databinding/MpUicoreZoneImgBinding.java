/*
 * Binds the mp_uicore_zone_img layout, a RelativeLayout root with three ImageViews, to final typed
 * fields. inflate builds the view tree unattached, adds it to the parent when asked, and delegates
 * to bind. bind finds each ImageView by id in declaration order and throws an exception naming the
 * first id it cannot find.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreZoneImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imaGif;

  @NonNull
  public final ImageView imaVideo;

  @NonNull
  public final ImageView itemGridaImage;

  private MpUicoreZoneImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imaGif,
      @NonNull ImageView imaVideo, @NonNull ImageView itemGridaImage) {
    this.rootView = rootView;
    this.imaGif = imaGif;
    this.imaVideo = imaVideo;
    this.itemGridaImage = itemGridaImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpUicoreZoneImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreZoneImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params only; attaching happens through addView,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mp_uicore_zone_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreZoneImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ima_gif;
      ImageView imaGif = rootView.findViewById(id);
      if (imaGif == null) {
        break missingId;
      }

      id = R.id.ima_video;
      ImageView imaVideo = rootView.findViewById(id);
      if (imaVideo == null) {
        break missingId;
      }

      id = R.id.item_grida_image;
      ImageView itemGridaImage = rootView.findViewById(id);
      if (itemGridaImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout and throws ClassCastException
      // otherwise; all three children were checked for null above.
      return new MpUicoreZoneImgBinding((RelativeLayout) rootView, imaGif, imaVideo,
          itemGridaImage);
    }
    // id holds the last id tried, which is the missing one: for example R.id.ima_video if ima_gif
    // resolved but ima_video did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
