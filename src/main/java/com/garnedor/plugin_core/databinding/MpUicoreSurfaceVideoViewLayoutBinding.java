/*
 * Binds the mp_uicore_surface_video_view_layout layout, a RelativeLayout root holding a button, a
 * loading circle, a screenshot image and a SurfaceVideoView. surfaceVideoContainer is not looked
 * up but is the root itself, so it and getRoot return the same object. inflate builds the tree and
 * optionally attaches it, then bind resolves the four children in order and throws
 * NullPointerException naming the first id with no view. The constructor only stores references,
 * and all checking happens in bind.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.mp.uicore.customview.LoadingCircleView;
import com.garnedor.mp.uicore.customview.videoview.SurfaceVideoView;
import com.garnedor.plugin_core.R;

public final class MpUicoreSurfaceVideoViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button surfaceVideoButton;

  /**
   * Same object as rootView, set from the root cast in bind.
   */
  @NonNull
  public final RelativeLayout surfaceVideoContainer;

  @NonNull
  public final LoadingCircleView surfaceVideoProgress;

  @NonNull
  public final ImageView surfaceVideoScreenshot;

  @NonNull
  public final SurfaceVideoView surfaceVideoView;

  private MpUicoreSurfaceVideoViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button surfaceVideoButton, @NonNull RelativeLayout surfaceVideoContainer,
      @NonNull LoadingCircleView surfaceVideoProgress, @NonNull ImageView surfaceVideoScreenshot,
      @NonNull SurfaceVideoView surfaceVideoView) {
    this.rootView = rootView;
    this.surfaceVideoButton = surfaceVideoButton;
    this.surfaceVideoContainer = surfaceVideoContainer;
    this.surfaceVideoProgress = surfaceVideoProgress;
    this.surfaceVideoScreenshot = surfaceVideoScreenshot;
    this.surfaceVideoView = surfaceVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpUicoreSurfaceVideoViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreSurfaceVideoViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so the returned view is the inflated root that bind
    // searches; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.mp_uicore_surface_video_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreSurfaceVideoViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The button is checked first, then the progress view, the screenshot and the video view; for
    // example, a layout lacking only the screenshot fails with id at
    // R.id.surface_video_screenshot, and the video view is never searched.
    missingId: {
      id = R.id.surface_video_button;
      Button surfaceVideoButton = rootView.findViewById(id);
      if (surfaceVideoButton == null) {
        break missingId;
      }

      // The root layout itself serves as the video container.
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

      id = R.id.surface_video_view;
      // findViewById is generic, so the result is cast to SurfaceVideoView on assignment; a
      // different view class under this id would throw ClassCastException.
      SurfaceVideoView surfaceVideoView = rootView.findViewById(id);
      if (surfaceVideoView == null) {
        break missingId;
      }

      return new MpUicoreSurfaceVideoViewLayoutBinding(surfaceVideoContainer, surfaceVideoButton,
          surfaceVideoContainer, surfaceVideoProgress, surfaceVideoScreenshot, surfaceVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
