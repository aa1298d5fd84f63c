/*
 * Binds a toolbar layout with a LinearLayout root holding a Toolbar, a title, a right-side title,
 * two right images, an avatar view, a ConstraintLayout with an icon, an arrow image and an
 * unread-count text. Its fields match the main toolbar binding except that a second right image
 * replaces the image left of the right one. inflate produces the root and bind checks nine
 * children by id in order, using the root itself as toolbarLayout. A missing child stops binding
 * with a NullPointerException naming it; otherwise the constructor stores each reference once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnedor.mp.uicore.customview.AvatarImageView;
import com.garnedor.plugin_core.R;

public final class MpUicoreToolbarTitleleftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ConstraintLayout, so bind's assignment throws ClassCastException if the layout
   * gives this id to any other view type.
   */
  @NonNull
  public final ConstraintLayout btnTodo;

  @NonNull
  public final AvatarImageView circleAvaster;

  @NonNull
  public final ImageView iconTodo;

  @NonNull
  public final ImageView ivZoneArrowDown;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView rightImage2;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Points at the root view itself, so it and getRoot return one object.
   */
  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvUnreadcount;

  private MpUicoreToolbarTitleleftBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnTodo, @NonNull AvatarImageView circleAvaster,
      @NonNull ImageView iconTodo, @NonNull ImageView ivZoneArrowDown,
      @NonNull ImageView rightImage, @NonNull ImageView rightImage2, @NonNull TextView rightTitle,
      @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarLayout,
      @NonNull TextView toolbarTitle, @NonNull TextView tvUnreadcount) {
    this.rootView = rootView;
    this.btnTodo = btnTodo;
    this.circleAvaster = circleAvaster;
    this.iconTodo = iconTodo;
    this.ivZoneArrowDown = ivZoneArrowDown;
    this.rightImage = rightImage;
    this.rightImage2 = rightImage2;
    this.rightTitle = rightTitle;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.tvUnreadcount = tvUnreadcount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpUicoreToolbarTitleleftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreToolbarTitleleftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and returns the layout's root; a true attachToParent adds it
    // afterwards and fails with a null parent.
    View root = inflater.inflate(R.layout.mp_uicore_toolbar_titleleft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreToolbarTitleleftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow a fixed order and set id before each search; for example, if only
    // right_image2 is absent, the five views before it are found and the error names right_image2.
    missingId: {
      id = R.id.btn_todo;
      ConstraintLayout btnTodo = rootView.findViewById(id);
      if (btnTodo == null) {
        break missingId;
      }

      id = R.id.circle_avaster;
      AvatarImageView circleAvaster = rootView.findViewById(id);
      if (circleAvaster == null) {
        break missingId;
      }

      id = R.id.icon_todo;
      ImageView iconTodo = rootView.findViewById(id);
      if (iconTodo == null) {
        break missingId;
      }

      id = R.id.iv_zone_arrow_down;
      ImageView ivZoneArrowDown = rootView.findViewById(id);
      if (ivZoneArrowDown == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      // This id is separate from right_image above, so both must exist in the layout for bind to
      // succeed.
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Comes from casting the root, with no lookup, so id still names the toolbar; a root of
      // another type throws ClassCastException here.
      LinearLayout toolbarLayout = (LinearLayout) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_unreadcount;
      TextView tvUnreadcount = rootView.findViewById(id);
      if (tvUnreadcount == null) {
        break missingId;
      }

      // The root is passed as both rootView and toolbarLayout, making the two fields one shared
      // instance.
      return new MpUicoreToolbarTitleleftBinding((LinearLayout) rootView, btnTodo, circleAvaster,
          iconTodo, ivZoneArrowDown, rightImage, rightImage2, rightTitle, toolbar, toolbarLayout,
          toolbarTitle, tvUnreadcount);
    }
    // Reached only by a break, with id naming the first view not found; getResourceName turns it
    // into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
