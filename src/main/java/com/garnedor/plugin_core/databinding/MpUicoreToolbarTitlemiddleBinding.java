/*
 * Holds typed references to the views of the mp_uicore_toolbar_titlemiddle layout: a LinearLayout
 * root holding a Toolbar, several ImageViews and several TextViews. Both inflate overloads inflate
 * the layout without attaching it, add it to the parent when asked, and then hand the root to
 * bind. bind looks up every required id and either builds the binding or throws an exception
 * naming the first id it could not find. Every view field is final and is set once by the private
 * constructor, so instances come only from inflate or bind.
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

public final class MpUicoreToolbarTitlemiddleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView rightImage2;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final ImageView titleConnectLoading;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child, so a
   * change made through either field affects the same LinearLayout.
   */
  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvLineStatus;

  private MpUicoreToolbarTitlemiddleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull ImageView rightImage2,
      @NonNull TextView rightTitle, @NonNull ImageView titleConnectLoading,
      @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarLayout,
      @NonNull TextView toolbarTitle, @NonNull TextView tvLineStatus) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.rightImage2 = rightImage2;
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
  public static MpUicoreToolbarTitlemiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreToolbarTitlemiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater give the root the parent's
    // layout params, while the explicit addView below does the attaching; a true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.mp_uicore_toolbar_titlemiddle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreToolbarTitlemiddleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first null. For example, if leftImage is found
    // but right_image is absent, id still holds R.id.right_image when the block is left, so that
    // name is reported.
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

      id = R.id.right_image2;
      ImageView rightImage2 = rootView.findViewById(id);
      if (rightImage2 == null) {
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

      // No lookup happens here: the root is cast to LinearLayout, which throws ClassCastException
      // if the layout's root is some other view type.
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

      return new MpUicoreToolbarTitlemiddleBinding((LinearLayout) rootView, leftImage, rightImage,
          rightImage2, rightTitle, titleConnectLoading, toolbar, toolbarLayout, toolbarTitle,
          tvLineStatus);
    }
    // Reached only through break; getResourceName turns the recorded int id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
