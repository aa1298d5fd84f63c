/*
 * Binds the mp_uicore_select layout, a LinearLayout with two TextView children, goPublic and
 * showDetail. inflate builds the tree and bind collects the two children by id; if either lookup
 * returns null, bind stops and throws NullPointerException whose message carries that view's
 * resource name.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goPublic;

  @NonNull
  public final TextView showDetail;

  private MpUicoreSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView goPublic,
      @NonNull TextView showDetail) {
    this.rootView = rootView;
    this.goPublic = goPublic;
    this.showDetail = showDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpUicoreSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent: the root's layout_ attributes are dropped, and
    // it is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mp_uicore_select, parent, false);
    if (attachToParent) {
      // addView is called with the already inflated root, so parent must be non-null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // goPublic is searched before showDetail, so when both are absent the error names go_public.
    missingId: {
      id = R.id.go_public;
      TextView goPublic = rootView.findViewById(id);
      if (goPublic == null) {
        break missingId;
      }

      id = R.id.show_detail;
      TextView showDetail = rootView.findViewById(id);
      if (showDetail == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new MpUicoreSelectBinding((LinearLayout) rootView, goPublic, showDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
