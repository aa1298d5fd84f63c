/*
 * Binds a toolbar layout whose root is a LinearLayout, giving typed access to the Toolbar, its
 * title, left and right images, a right-side title, a loading image and a status text. inflate
 * builds the tree and passes the root to bind, which looks up seven children one by one in a fixed
 * order. The first absent child stops the lookups and raises a NullPointerException carrying that
 * child's resource name; otherwise every reference, plus the root itself, goes to the private
 * constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final ImageView titleConnectLoading;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Same instance as rootView, exposed under its own name; it is filled from the root, not found
   * by id.
   */
  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvLineStatus;

  private MpUicoreToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull TextView rightTitle,
      @NonNull ImageView titleConnectLoading, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarLayout, @NonNull TextView toolbarTitle,
      @NonNull TextView tvLineStatus) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.rightTitle = rightTitle;
    this.titleConnectLoading = titleConnectLoading;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.tvLineStatus = tvLineStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpUicoreToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so inflate returns the layout root; a requested attach then goes
    // through addView and fails if parent is null.
    View root = inflater.inflate(R.layout.mp_uicore_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each stores its id before searching; for example, if only
    // toolbar_title is absent, the five earlier lookups succeed and the throw reports
    // toolbar_title.
    missingId: {
      id = R.id.leftImage;
      ImageView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.right_title;
      TextView rightTitle = rootView.findViewById(id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.title_connect_loading;
      ImageView titleConnectLoading = rootView.findViewById(id);
      if (titleConnectLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Taken from the root by cast with no id lookup, so id still holds the toolbar's id here; a
      // root that is not a LinearLayout throws ClassCastException before toolbar_title is tried.
      LinearLayout toolbarLayout = (LinearLayout) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_line_status;
      TextView tvLineStatus = rootView.findViewById(id);
      if (tvLineStatus == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as toolbarLayout, so getRoot and
      // toolbarLayout return the same view.
      return new MpUicoreToolbarBinding((LinearLayout) rootView, leftImage, rightImage, rightTitle,
          titleConnectLoading, toolbar, toolbarLayout, toolbarTitle, tvLineStatus);
    }
    // Reached only through a break, with id set to the failed lookup; getResourceName gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
