/*
 * Binds the view_empty_data layout, a ConstraintLayout root holding an ImageView and a
 * LinearLayout, to final typed fields. inflate builds the tree unattached, adds it to the parent
 * when asked, and delegates to bind. bind resolves igv_no_data and then ll_no_data, and throws an
 * exception naming the first missing id.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class ViewEmptyDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView igvNoData;

  @NonNull
  public final LinearLayout llNoData;

  private ViewEmptyDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView igvNoData,
      @NonNull LinearLayout llNoData) {
    this.rootView = rootView;
    this.igvNoData = igvNoData;
    this.llNoData = llNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; addView attaches, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.igv_no_data;
      ImageView igvNoData = rootView.findViewById(id);
      if (igvNoData == null) {
        break missingId;
      }

      // Reached only after igv_no_data resolved, so a failure here reports R.id.ll_no_data.
      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewEmptyDataBinding((ConstraintLayout) rootView, igvNoData, llNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
