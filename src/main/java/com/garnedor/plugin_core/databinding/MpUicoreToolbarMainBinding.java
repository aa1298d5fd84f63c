/*
 * Binds the main toolbar layout, a LinearLayout root holding a Toolbar, a title, a right-side
 * title, three images, an avatar view, a ConstraintLayout with its own icon and an unread-count
 * text. Either inflate overload builds the tree and gives its root to bind. bind resolves nine
 * children by id in a fixed order and takes the root itself as toolbarLayout. The first child it
 * cannot find ends the sequence and becomes a NullPointerException naming that id; when all are
 * present, the constructor stores every reference once in final fields.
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

public final class MpUicoreToolbarMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view with this id in the layout must be a ConstraintLayout
   * or the assignment in bind throws ClassCastException.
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
  public final ImageView leftOfRightImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the root view itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvUnreadcount;

  private MpUicoreToolbarMainBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnTodo, @NonNull AvatarImageView circleAvaster,
      @NonNull ImageView iconTodo, @NonNull ImageView ivZoneArrowDown,
      @NonNull ImageView leftOfRightImage, @NonNull ImageView rightImage,
      @NonNull TextView rightTitle, @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarLayout,
      @NonNull TextView toolbarTitle, @NonNull TextView tvUnreadcount) {
    this.rootView = rootView;
    this.btnTodo = btnTodo;
    this.circleAvaster = circleAvaster;
    this.iconTodo = iconTodo;
    this.ivZoneArrowDown = ivZoneArrowDown;
    this.leftOfRightImage = leftOfRightImage;
    this.rightImage = rightImage;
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
  public static MpUicoreToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the layout's root is returned rather than the parent;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.mp_uicore_toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreToolbarMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id at the failed view; for example,
    // if circle_avaster is missing, btn_todo is found first and the message names circle_avaster,
    // with the later seven lookups never run.
    missingId: {
      id = R.id.btn_todo;
      // findViewById's result is cast to the declared type on assignment, so a view that exists
      // but has another class throws ClassCastException rather than the missing-view error.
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

      id = R.id.left_of_right_image;
      ImageView leftOfRightImage = rootView.findViewById(id);
      if (leftOfRightImage == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Cast directly from the root with no lookup, leaving id at the toolbar's id; a
      // non-LinearLayout root fails here before toolbar_title is searched.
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

      // Hands the root in as both rootView and toolbarLayout, so the two names share one instance.
      return new MpUicoreToolbarMainBinding((LinearLayout) rootView, btnTodo, circleAvaster,
          iconTodo, ivZoneArrowDown, leftOfRightImage, rightImage, rightTitle, toolbar,
          toolbarLayout, toolbarTitle, tvUnreadcount);
    }
    // Runs only after a break; the id then holds the first missing view, and getResourceName
    // renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
