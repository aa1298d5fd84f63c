/*
 * Binds the view_data_error layout, a ConstraintLayout root holding a LinearLayout and two
 * TextViews, to final typed fields. inflate builds the tree unattached, adds it to the parent when
 * asked, and calls bind. bind looks up each id in order and throws an exception naming the first
 * absent one.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class ViewDataErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView tvErrorReload;

  @NonNull
  public final TextView tvShow;

  private ViewDataErrorBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llError,
      @NonNull TextView tvErrorReload, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.llError = llError;
    this.tvErrorReload = tvErrorReload;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDataErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDataErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_data_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDataErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookup order is ll_error, tv_error_reload, tv_show; with ll_error present and
    // tv_error_reload missing, the exception names tv_error_reload.
    missingId: {
      id = R.id.ll_error;
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.tv_error_reload;
      TextView tvErrorReload = rootView.findViewById(id);
      if (tvErrorReload == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = rootView.findViewById(id);
      if (tvShow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // after all three lookups have succeeded.
      return new ViewDataErrorBinding((ConstraintLayout) rootView, llError, tvErrorReload, tvShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
