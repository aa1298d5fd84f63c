/*
 * Wraps the mp_uicore_video_viewpager_layout layout behind final typed fields: a RelativeLayout
 * root holding a Button, a LoadingCircleView, an ImageView and a VideoView. The inflate overloads
 * inflate the layout unattached, add it to a parent when asked, and pass the root to bind. bind
 * resolves each required id in turn and throws an exception naming the first absent one. The
 * constructor is private, so every instance comes from bind.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.mp.uicore.customview.LoadingCircleView;
import com.garnedor.plugin_core.R;

public final class MpUicoreVideoViewpagerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button surfaceVideoButton;

  @NonNull
  public final RelativeLayout surfaceVideoContainer;

  @NonNull
  public final LoadingCircleView surfaceVideoProgress;

  @NonNull
  public final ImageView surfaceVideoScreenshot;

  @NonNull
  public final VideoView videoView;

  private MpUicoreVideoViewpagerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button surfaceVideoButton, @NonNull RelativeLayout surfaceVideoContainer,
      @NonNull LoadingCircleView surfaceVideoProgress, @NonNull ImageView surfaceVideoScreenshot,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.surfaceVideoButton = surfaceVideoButton;
    this.surfaceVideoContainer = surfaceVideoContainer;
    this.surfaceVideoProgress = surfaceVideoProgress;
    this.surfaceVideoScreenshot = surfaceVideoScreenshot;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpUicoreVideoViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreVideoViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; the attach argument stays
    // false and addView does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.mp_uicore_video_viewpager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreVideoViewpagerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If surface_video_button is present but surface_video_progress is not, the block exits with
    // id equal to R.id.surface_video_progress, and only that first missing id is reported.
    missingId: {
      id = R.id.surface_video_button;
      Button surfaceVideoButton = rootView.findViewById(id);
      if (surfaceVideoButton == null) {
        break missingId;
      }

      // surfaceVideoContainer is the root itself cast to RelativeLayout, not a child found by id,
      // so it and getRoot return the same view; a root of another type fails this cast.
      RelativeLayout surfaceVideoContainer = (RelativeLayout) rootView;

      id = R.id.surface_video_progress;
      LoadingCircleView surfaceVideoProgress = rootView.findViewById(id);
      if (surfaceVideoProgress == null) {
        break missingId;
      }

      id = R.id.surface_video_screenshot;
      ImageView surfaceVideoScreenshot = rootView.findViewById(id);
      if (surfaceVideoScreenshot == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new MpUicoreVideoViewpagerLayoutBinding((RelativeLayout) rootView, surfaceVideoButton,
          surfaceVideoContainer, surfaceVideoProgress, surfaceVideoScreenshot, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
