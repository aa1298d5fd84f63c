/*
 * Binds the mp_uicore_loadmore_normal layout, a LinearLayout containing a ProgressBar and a
 * TextView. The static inflate overloads create the tree and delegate to bind, which resolves both
 * children by id and wraps them with the root. A child missing from the tree raises
 * NullPointerException carrying that child's resource name.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreLoadmoreNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadmoreProgressbar;

  @NonNull
  public final TextView loadmoreTextview;

  private MpUicoreLoadmoreNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadmoreProgressbar, @NonNull TextView loadmoreTextview) {
    this.rootView = rootView;
    this.loadmoreProgressbar = loadmoreProgressbar;
    this.loadmoreTextview = loadmoreTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpUicoreLoadmoreNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreLoadmoreNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps the return value
    // the inflated root, so bind searches the right tree.
    View root = inflater.inflate(R.layout.mp_uicore_loadmore_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreLoadmoreNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The progress bar is looked up first, then the text view; if both are missing only the
    // progress bar id is reported, because the first break ends the block.
    missingId: {
      id = R.id.loadmore_progressbar;
      ProgressBar loadmoreProgressbar = rootView.findViewById(id);
      if (loadmoreProgressbar == null) {
        break missingId;
      }

      id = R.id.loadmore_textview;
      TextView loadmoreTextview = rootView.findViewById(id);
      if (loadmoreTextview == null) {
        break missingId;
      }

      // The root cast to LinearLayout fails with ClassCastException if the layout's root element
      // is another type.
      return new MpUicoreLoadmoreNormalBinding((LinearLayout) rootView, loadmoreProgressbar,
          loadmoreTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
