/*
 * Binds a video page layout whose root is a RelativeLayout, holding typed references to its
 * button, progress circle, screenshot image and video surface so callers need no lookups of their
 * own. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * required child in a fixed order, throws with the resource name of the first one absent, and
 * otherwise hands all references to the private constructor. The fields are final and set once, so
 * a binding keeps pointing at the tree it was built from.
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

public final class MpUicoreSurfaceVideoViewpagerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button surfaceVideoButton;

  /**
   * Refers to the same object as rootView, not to a child; bind fills it by casting the root
   * itself, so it needs no id lookup.
   */
  @NonNull
  public final RelativeLayout surfaceVideoContainer;

  @NonNull
  public final LoadingCircleView surfaceVideoProgress;

  @NonNull
  public final ImageView surfaceVideoScreenshot;

  @NonNull
  public final SurfaceVideoView surfaceVideoView;

  private MpUicoreSurfaceVideoViewpagerLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static MpUicoreSurfaceVideoViewpagerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from any container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreSurfaceVideoViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout's own root rather than the
    // parent, and the parent only supplies layout params; attaching happens below, which means
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.mp_uicore_surface_video_viewpager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreSurfaceVideoViewpagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id set to the
    // first missing view, and the throw below reports that view and no other.
    missingId: {
      id = R.id.surface_video_button;
      Button surfaceVideoButton = rootView.findViewById(id);
      if (surfaceVideoButton == null) {
        break missingId;
      }

      // Casting assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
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
      SurfaceVideoView surfaceVideoView = rootView.findViewById(id);
      if (surfaceVideoView == null) {
        break missingId;
      }

      return new MpUicoreSurfaceVideoViewpagerLayoutBinding((RelativeLayout) rootView,
          surfaceVideoButton, surfaceVideoContainer, surfaceVideoProgress, surfaceVideoScreenshot, surfaceVideoView);
    }
    // getResources resolves the int id back to its package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
