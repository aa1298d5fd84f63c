/*
 * Binds the mp_uicore_refresh_normal layout: a LinearLayout root with an arrow image, a progress
 * bar and a text view. The inflate overloads create the tree and pass it to bind, which looks up
 * the three children in that order. It returns an instance holding them with the root, or throws
 * NullPointerException naming the first id that has no matching view. getRoot hands back the
 * LinearLayout for adding to a container.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreRefreshNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView refreshArrow;

  @NonNull
  public final ProgressBar refreshProgressbar;

  @NonNull
  public final TextView refreshTextview;

  private MpUicoreRefreshNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView refreshArrow, @NonNull ProgressBar refreshProgressbar,
      @NonNull TextView refreshTextview) {
    this.rootView = rootView;
    this.refreshArrow = refreshArrow;
    this.refreshProgressbar = refreshProgressbar;
    this.refreshTextview = refreshTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpUicoreRefreshNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreRefreshNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params during inflation; attachment, when asked for,
    // happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mp_uicore_refresh_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreRefreshNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // For example, if the arrow is found but the progress bar is not, id holds
    // R.id.refresh_progressbar at the break and the text view is never searched.
    missingId: {
      id = R.id.refresh_arrow;
      ImageView refreshArrow = rootView.findViewById(id);
      if (refreshArrow == null) {
        break missingId;
      }

      id = R.id.refresh_progressbar;
      ProgressBar refreshProgressbar = rootView.findViewById(id);
      if (refreshProgressbar == null) {
        break missingId;
      }

      id = R.id.refresh_textview;
      TextView refreshTextview = rootView.findViewById(id);
      if (refreshTextview == null) {
        break missingId;
      }

      return new MpUicoreRefreshNormalBinding((LinearLayout) rootView, refreshArrow,
          refreshProgressbar, refreshTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
