/*
 * Holds typed references to the views of the view_http_notice layout, whose root is a
 * ConstraintLayout with a no-data image, error, load-error and no-data rows, and three text views.
 * Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated root to bind. Both paths end in bind, which resolves every child by id once and builds
 * the binding through the private constructor. The public fields are then read directly, so no
 * lookup happens after construction.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class ViewHttpNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView igvNoData;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llLoadError;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final TextView tvErrorReload;

  @NonNull
  public final TextView tvLoadError;

  @NonNull
  public final TextView tvShow;

  private ViewHttpNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView igvNoData,
      @NonNull LinearLayout llError, @NonNull LinearLayout llLoadError,
      @NonNull LinearLayout llNoData, @NonNull TextView tvErrorReload,
      @NonNull TextView tvLoadError, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.igvNoData = igvNoData;
    this.llError = llError;
    this.llLoadError = llLoadError;
    this.llNoData = llNoData;
    this.tvErrorReload = tvErrorReload;
    this.tvLoadError = tvLoadError;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHttpNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHttpNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is left false here and done by addView below when requested, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.view_http_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHttpNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.igv_no_data;
      ImageView igvNoData = rootView.findViewById(id);
      if (igvNoData == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_loadError;
      LinearLayout llLoadError = rootView.findViewById(id);
      if (llLoadError == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.tv_error_reload;
      TextView tvErrorReload = rootView.findViewById(id);
      if (tvErrorReload == null) {
        break missingId;
      }

      id = R.id.tv_load_error;
      TextView tvLoadError = rootView.findViewById(id);
      if (tvLoadError == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = rootView.findViewById(id);
      if (tvShow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of another type makes
      // bind throw ClassCastException.
      return new ViewHttpNoticeBinding((ConstraintLayout) rootView, igvNoData, llError, llLoadError,
          llNoData, tvErrorReload, tvLoadError, tvShow);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    // getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
