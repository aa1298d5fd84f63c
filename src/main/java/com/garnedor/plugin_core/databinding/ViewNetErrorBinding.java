/*
 * Binds the view_net_error layout: a ConstraintLayout root holding a load-error LinearLayout and
 * its TextView. Inflation goes through bind, which finds the two children by id, in order, and
 * builds the binding only if both exist.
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

public final class ViewNetErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llLoadError;

  @NonNull
  public final TextView tvLoadError;

  private ViewNetErrorBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llLoadError,
      @NonNull TextView tvLoadError) {
    this.rootView = rootView;
    this.llLoadError = llLoadError;
    this.tvLoadError = tvLoadError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added with
    // addView instead, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_loadError;
      // This view is looked up first, so if both views are absent the error names ll_loadError,
      // not tv_load_error.
      LinearLayout llLoadError = rootView.findViewById(id);
      if (llLoadError == null) {
        break missingId;
      }

      id = R.id.tv_load_error;
      TextView tvLoadError = rootView.findViewById(id);
      if (tvLoadError == null) {
        break missingId;
      }

      // Returned only after both lookups succeed; the cast requires a ConstraintLayout root.
      return new ViewNetErrorBinding((ConstraintLayout) rootView, llLoadError, tvLoadError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
